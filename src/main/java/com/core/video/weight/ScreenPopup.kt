/*
 * Shows a drawer of six screen-mode labels in a grid and reports the tapped one by index. The
 * selection is kept in Play.playerScreen, so the highlight persists across popups and onSelect
 * receives the same index.
 */
package com.core.video.weight

import android.annotation.SuppressLint
import android.content.Context
import com.core.video.R
import com.core.video.databinding.ItemSpeedBinding
import com.core.video.databinding.PopupSpeedBinding
import com.core.video.help.PlayerInitializer.Play
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.DrawerPopupView

@SuppressLint("ViewConstructor")
class ScreenPopup(
    context: Context,
    private val onSelect: (index: Int) -> Unit
) : DrawerPopupView(context) {

    /**
     * Order matters: each label's position is the index stored and passed to onSelect.
     */
    private val speeds = listOf("默认", "16:9", "4:3", "填充", "原画", "居中")

    override fun getImplLayoutId(): Int {
        return R.layout.popup_speed
    }

    override fun onCreate() {
        val bind = PopupSpeedBinding.bind(this.popupImplView)
        bind.recyclerSpeed.grid(15)
        bind.recyclerSpeed.setup {
            addType<String>(R.layout.item_speed)
            onBind {
                val item = getBinding<ItemSpeedBinding>()
                val data = getModel<String>()
                item.tvSpeed.text = data
                // Highlights by position, so reordering the labels changes which mode appears
                // selected.
                item.tvSpeed.isSelected = Play.playerScreen == modelPosition
            }
            onClick(R.id.tv_speed) {
                // Stored before the callback so onSelect can read the new value.
                Play.playerScreen = modelPosition
                onSelect(modelPosition)
                dismiss()
            }
        }.models = speeds
    }
}
