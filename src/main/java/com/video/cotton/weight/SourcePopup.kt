/*
 * Shows a bottom sheet for choosing a playback source and parse line from the view model's detail.
 * Each Player in detail.players becomes a row with its own horizontal list of its parseList.
 * Tapping a source row or a parse item passes the source index and parse index to
 * switchSourceOrParse, then dismisses the popup.
 */
package com.video.cotton.weight

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.video.cotton.bean.Parse
import com.video.cotton.bean.Player
import com.video.cotton.databinding.ItemSourceBinding
import com.video.cotton.databinding.PopupSourceBinding
import com.video.cotton.ui.DetailsViewModel
import com.wandou.plan.xczj.R
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

@SuppressLint("ViewConstructor")
class SourcePopup(
    context: Context, val viewModel: DetailsViewModel
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_source

    override fun onCreate() {
        val binding = PopupSourceBinding.bind(popupImplView)
        binding.recyclerSource.linear().divider {}.setup {
            addType<Player>(R.layout.item_source)
            onCreate {
                getBinding<ItemSourceBinding>().recyclerLine.linear(RecyclerView.HORIZONTAL).divider {
                    orientation = DividerOrientation.GRID
                    startVisible = true
                    endVisible = true
                    setDivider(10, true)
                }.setup {
                    addType<Parse>(R.layout.item_parse)
                }
            }
            onBind {
                val model = getModel<Player>()
                // The outer row's position is captured here because, inside the inner click
                // handler below, modelPosition refers to the tapped parse item instead.
                val sourcePosition = modelPosition
                getBinding<ItemSourceBinding>().recyclerLine.bindingAdapter.apply {
                    onClick(R.id.tv_parse) {
                        viewModel.switchSourceOrParse(sourcePosition, modelPosition)
                        dismiss()
                    }
                    // Models are set on every bind because recycled rows reuse the inner adapter
                    // created once in onCreate.
                    models = model.parseList
                }
            }
            onClick(R.id.tv_source) {
                // Picking a source starts with its first parse line
                viewModel.switchSourceOrParse(modelPosition, 0)
                dismiss()
            }
        }
        binding.recyclerSource.bindingAdapter.models = viewModel.detail.players
    }

    override fun getPopupHeight(): Int {
        // The popup is 40% of the app height, so 2000 px gives 800 px, with any fraction truncated
        // by toInt.
        return (XPopupUtils.getAppHeight(context) * 0.4).toInt()
    }
}
