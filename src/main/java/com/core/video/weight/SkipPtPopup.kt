/*
 * Drawer popup for skipping the start and end of a video: a switch holds the Play.skipIntroOutro
 * flag, and two seek bars edit Play.skipStart and Play.skipEnd. Play stores both values in
 * milliseconds, while the bars and labels work in whole seconds. Values are divided by 1000 when
 * read and multiplied by 1000 when written back.
 */
package com.core.video.weight

import android.annotation.SuppressLint
import app.ui.listener.SkipIntroOutroCheckedListener
import android.content.Context
import android.widget.SeekBar
import com.core.video.R
import com.core.video.databinding.PopupSkipPtBinding
import com.core.video.help.PlayerInitializer.Play
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.util.XPopupUtils

class SkipPtPopup(context: Context) : DrawerPopupView(context) {

    companion object {

        const val defaultIndex = 0
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        val binding = PopupSkipPtBinding.bind(popupImplView)

        binding.switchSkip.isChecked = Play.skipIntroOutro
        binding.switchSkip.setOnCheckedChangeListener(SkipIntroOutroCheckedListener.INSTANCE)
        // Integer division drops the sub-second part, so 90500 ms becomes 90 s here.
        val startTime = Play.skipStart / 1000 // seconds
        val endTime = Play.skipEnd / 1000 //seconds
        binding.tvStart.text = "${startTime}s"
        binding.tvEnd.text = "${endTime}s"
        // Each bar covers 0 to 300 seconds, which is up to five minutes.
        binding.seekBarStart.max = 300
        binding.seekBarEnd.max = 300
        binding.seekBarStart.progress = startTime
        binding.seekBarEnd.progress = endTime

        // The listeners are attached after the initial progress is set, so opening the popup does
        // not write back to Play. Every change is stored at once, whether or not fromUser is true:
        // progress 45 stores 45000.
        binding.seekBarStart.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                Play.skipStart = progress * 1000
                binding.tvStart.text = "${progress}s"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        binding.seekBarEnd.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                Play.skipEnd = progress * 1000
                binding.tvEnd.text = "${progress}s"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_skip_pt
    }

    /**
     * This uses the same 40% width as the settings drawer.
     */
    override fun getPopupWidth(): Int {
        return (XPopupUtils.getAppWidth(context) * 0.4).toInt()
    }
}
