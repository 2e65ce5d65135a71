/*
 * Shows a bottom sheet of cast devices and reports the one the user taps. onCreate builds the list
 * once from ClingManager's getDmrDevices(), copies it into the ClingDeviceList singleton, and
 * marks the entry whose friendly name matches HttpServerService.device. A tap passes the device to
 * onSelect and then closes the popup. The binding saved in onCreate lets setDeviceList swap the
 * list and onDismiss re-submit it later.
 */
package com.core.video.weight

import android.annotation.SuppressLint
import android.content.Context
import com.core.video.R
import com.core.video.databinding.ItemCastBinding
import com.core.video.databinding.PopupCastBinding
import com.core.video.upnp.entity.ClingDevice
import com.core.video.upnp.entity.ClingDeviceList
import com.core.video.upnp.service.HttpServerService
import com.core.video.upnp.service.manager.ClingManager
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.listener.throttleClick
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.flexbox.FlexboxLayoutManager
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

@SuppressLint("ViewConstructor")
class CastPopup(
    context: Context,
    private val onSelect: (ClingDevice) -> Unit
) : BottomPopupView(context) {

    /**
     * Null until onCreate runs; the safe calls in setDeviceList and onDismiss then skip the
     * adapter update.
     */
    private var binding: PopupCastBinding? = null
    /**
     * One instance that is cleared and refilled, so the adapter keeps holding this same list after
     * setDeviceList.
     */
    private val deviceList = ArrayList<ClingDevice>()

    override fun getImplLayoutId(): Int {
        return R.layout.popup_cast
    }

    override fun onCreate() {
        val bind = PopupCastBinding.bind(this.popupImplView).apply {
            // Flexbox places device chips in rows by width and wraps to a new row when one fills.
            recyclerCast.layoutManager = FlexboxLayoutManager(context)
            recyclerCast.divider {
                setDivider(10)
                orientation = DividerOrientation.GRID
                includeVisible = true
            }.setup {
                addType<ClingDevice>(R.layout.item_cast)
                onBind {
                    val bd = getBinding<ItemCastBinding>()
                    val data = getModel<ClingDevice>()
                    // Devices are matched by friendly name, so any entry sharing the current
                    // device's name is highlighted; with no current device none is.
                    bd.tvKey.isSelected = HttpServerService.device?.let {
                        data.device.details.friendlyName == it.device.details.friendlyName
                    } ?: false
                }
                onClick(R.id.tv_key) {
                    // The model at the tapped position is read before dismiss, and onSelect runs
                    // while the popup is still showing.
                    val data = getModel<ClingDevice>(modelPosition)
                    onSelect(data)
                    dismiss()
                }
            }.models = ArrayList<ClingDevice>().apply {
                // A null result leaves the list empty and ClingDeviceList unchanged.
                ClingManager.getInstance().getDmrDevices()?.let {
                    ClingDeviceList.getInstance().setClingDeviceList(it)
                    this.addAll(it)
                }
            }
            ivClose.throttleClick {
                dismiss()
            }

        }
        binding = bind
    }

    override fun getMaxHeight(): Int {
        // Caps the sheet at 70% of app height, for example 2000 px gives 1400 px.
        return (XPopupUtils.getAppHeight(context) * .7).toInt()
    }

    override fun onDismiss() {
        // Re-submit the current models so the list is refreshed
        binding?.recyclerCast?.models = binding?.recyclerCast?.bindingAdapter?.models
    }

    fun setDeviceList(list: List<ClingDevice>) {
        this.deviceList.clear()
        this.deviceList.addAll(list)
        // Before onCreate, this only fills deviceList.
        binding?.recyclerCast?.bindingAdapter?.models = deviceList
    }

}
