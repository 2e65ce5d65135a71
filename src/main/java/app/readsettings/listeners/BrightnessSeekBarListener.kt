package app.readsettings.listeners

import android.widget.SeekBar
import app.readutils.BrightnessUtils
import com.lanrorex.novel.databinding.PopupReadSettingBinding
import com.lanrorex.novel.dialog.ReadSettingPopup
import setting.ReadSettingManager

/** Dragging the brightness bar turns auto brightness off, applies the level and saves it. */
class BrightnessSeekBarListener(
    private val binding: PopupReadSettingBinding,
    private val popup: ReadSettingPopup
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        if (binding.mCbBrightnessAuto.isChecked) binding.mCbBrightnessAuto.isChecked = false
        BrightnessUtils.setBrightness(popup.activity, progress)
        ReadSettingManager.getInstance().prefs.putInt("shared_read_brightness", progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
