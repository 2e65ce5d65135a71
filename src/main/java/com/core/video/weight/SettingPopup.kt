/*
 * Player settings drawer: four switches start from the shared Play state, and a horizontal list
 * shows screen options read from a string array. Changes to the switches go to shared listener
 * instances. Tapping a screen entry stores its index in Play, passes that index to the onScreen
 * callback and closes the drawer.
 */
package com.core.video.weight

import android.annotation.SuppressLint
import app.ui.listener.PlayAutoNextCheckedListener
import app.ui.listener.PlayCheckedListener
import app.ui.listener.PlayItemCheckedListener
import app.ui.listener.PlayLoopCheckedListener
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.core.video.R
import com.core.video.databinding.ItemScreenBinding
import com.core.video.databinding.PopupSetttingBinding
import com.core.video.help.PlayerInitializer.Play
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * 播放器设置
 */
@SuppressLint("ViewConstructor")
class SettingPopup(context: Context, private val onScreen: (index: Int) -> Unit) : DrawerPopupView(context) {

    companion object {
        const val initialPosition = 0
    }

    override fun onCreate() {
        // The array's order defines the index stored in Play.screenIndex, so reordering it changes
        // which option a saved index selects.
        val screens = resources.getStringArray(R.array.screens)
        val listScreen = screens.toList()

        val binding = PopupSetttingBinding.bind(popupImplView)

        // Each switch gets its stored value before its listener is attached, so this initial
        // assignment does not reach the listener.
        binding.switchLoop.isChecked = Play.loop
        binding.switchLoop.setOnCheckedChangeListener(PlayLoopCheckedListener.INSTANCE)

        binding.switchPlayItem.isChecked = Play.playItem
        binding.switchPlayItem.setOnCheckedChangeListener(PlayItemCheckedListener.INSTANCE)

        binding.switchPlay.isChecked = Play.playEnabled
        binding.switchPlay.setOnCheckedChangeListener(PlayCheckedListener.INSTANCE)

        binding.switchAutoNext.isChecked = Play.autoNext
        binding.switchAutoNext.setOnCheckedChangeListener(PlayAutoNextCheckedListener.INSTANCE)

        binding.recyclerScreen.linear(RecyclerView.HORIZONTAL).setup {
            addType<String>(R.layout.item_screen)
            onBind {
                val binding = getBinding<ItemScreenBinding>()
                binding.tvScreen.text = getModel<String>()
                // Only the entry whose position equals the stored index is highlighted; with
                // screenIndex 2 the third entry is selected.
                binding.tvScreen.isSelected = Play.screenIndex == modelPosition
            }
            // modelPosition is read when the item is tapped, and the index is saved before
            // onScreen runs, so the callback already sees the updated Play state.
            R.id.tv_screen.onClick {
                val position = modelPosition
                Play.screenIndex = position
                onScreen(position)
                dismiss()
            }
        }.models = listScreen
        // This runs after models are assigned so the list opens with the stored entry in view.
        binding.recyclerScreen.scrollToPosition(Play.screenIndex)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_settting
    }

    /**
     * The drawer width is 40% of the app width, truncated: 1080 px gives 432.
     */
    override fun getPopupWidth(): Int {
        return (XPopupUtils.getAppWidth( context) * 0.4).toInt()
    }
}
