/*
 * Drawer list of playback speeds read from a string array, with the entry equal to the passed
 * speed string highlighted. Tapping an entry hands its text to the SpeedClickListener and closes
 * the popup. The popup writes no shared state itself.
 */
package com.core.video.weight

import android.annotation.SuppressLint
import android.content.Context
import com.core.video.R
import com.core.video.databinding.ItemSpeedBinding
import com.core.video.databinding.PopupSpeedBinding
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.DrawerPopupView

@SuppressLint("ViewConstructor")
class SpeedPopup constructor(
    context: Context,
    private val speed: String,
    private val listener: SpeedClickListener<String>

) : DrawerPopupView(context) {

    /**
     * Receives the chosen entry; SpeedPopup uses it with T = String.
     */
    interface SpeedClickListener<T> {
        fun speed(speed: T)
    }

    override fun onCreate() {
        val binding = PopupSpeedBinding.bind(popupImplView)


        val stringArray = resources.getStringArray(R.array.speeds)
        val listSpeeds = stringArray.toList()

        binding.recyclerSpeed.linear().setup {
            addType<String>(R.layout.item_speed)
            onBind {
                val d1 = getBinding<ItemSpeedBinding>()
                d1.tvSpeed.text = getModel<String>()
                // Matching uses exact string equality with the array text, so the passed value
                // must be spelled like an entry to be highlighted.
                d1.tvSpeed.isSelected = (speed == getModel<String>())
            }
            // The tapped entry's text goes to the listener before the binding is notified and the
            // popup is dismissed.
            R.id.tv_speed.onClick {
                val speed = getModel<String>()
                listener.speed(speed)
                binding.notifyChange()
                this@SpeedPopup.dismiss()
            }
        }.models = listSpeeds
        // This scrolls the current speed's entry into view; indexOf gives -1 if no entry matches
        // the passed string.
        binding.recyclerSpeed.scrollToPosition(listSpeeds.indexOf(speed))
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_speed
    }
}
