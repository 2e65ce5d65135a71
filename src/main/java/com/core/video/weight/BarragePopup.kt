/*
 * Drawer popup that edits the danmaku settings kept in PlayerInitializer.Danmu. refreshValues
 * creates the view binding once and copies the stored values into the seek bars, percentage
 * labels, toggle icons and count-limit controls. onCreate then attaches handlers that write each
 * change back to the store and push it to the controller's danmuView. Reset restores the stored
 * defaults and runs the same refresh again. The count limit uses -1 for automatic, 0 for no limit,
 * and any other value as an explicit number typed into numberEt.
 */
package com.core.video.weight

import android.annotation.SuppressLint
import android.content.Context
import android.widget.SeekBar
import android.widget.TextView
import com.drake.brv.listener.throttleClick
import com.core.video.R
import com.core.video.databinding.PopupBarrageBinding
import com.core.video.help.PlayerInitializer
import com.core.video.videocontroller.StandardVideoController
import com.drake.logcat.LogCat
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.lxj.xpopup.util.XPopupUtils
import com.core.video.videocontroller.BaseVideoController
import app.ui.listener.EditorActionListener

@SuppressLint("ViewConstructor")
class BarragePopup(context: Context, @JvmField val videoController: BaseVideoController?) : DrawerPopupView(context) {
    /**
     * Stays null until refreshValues runs; every later access goes through this one binding.
     */
    private var binding: PopupBarrageBinding? = null

    override fun onCreate() {
        // Must run before the block below, because the listeners are attached through the binding
        // that this call creates.
        refreshValues()
        binding?.run {
            opacitySeekBar.setOnSeekBarChangeListener(seekListener(opacityTv) { PlayerInitializer.Danmu.opacity = it })
            speedSeekBar.setOnSeekBarChangeListener(seekListener(speedTv) { PlayerInitializer.Danmu.speed = it })
            areaSeekBar.setOnSeekBarChangeListener(seekListener(areaTv) { PlayerInitializer.Danmu.viewScale = it })
            sizeSeekBar.setOnSeekBarChangeListener(seekListener(sizeTv) { PlayerInitializer.Danmu.textSize = it })
            // The spacing bar stores its progress divided by ten with integer division; e.g.
            // progress 25 stores 2, which refreshValues later shows as 20%.
            spacingSeekBar.setOnSeekBarChangeListener(seekListener(spacingTv) { PlayerInitializer.Danmu.lineSpacing = it / 10 })
            mobileDanmuIv.throttleClick {
                // A selected icon means that danmaku type is hidden, so isSelected is always the
                // inverse of the stored show flag.
                val open = !PlayerInitializer.Danmu.showMobile
                mobileDanmuIv.isSelected = !open
                PlayerInitializer.Danmu.showMobile = open
                videoController?.run {
                    (this as StandardVideoController).danmuView?.applyScrollVisibility()
                }
            }
            topDanmuIv.throttleClick {
                val open = !PlayerInitializer.Danmu.showTop
                topDanmuIv.isSelected = !open
                PlayerInitializer.Danmu.showTop = open
                videoController?.run {
                    (this as StandardVideoController).danmuView?.applyTopVisibility()
                }
            }
            bottomDanmuIv.throttleClick {
                val top = !PlayerInitializer.Danmu.showBottom
                bottomDanmuIv.isSelected = !top
                PlayerInitializer.Danmu.showBottom = top
                videoController?.run {
                    (this as StandardVideoController).danmuView?.applyBottomVisibility()
                }
            }
            numberNoLimitTv.throttleClick {
                // Focus leaves numberEt and the keyboard closes before the field text is rewritten
                // by updateLimitState.
                focusView.requestFocus()
                KeyboardUtils.hideSoftInput(numberEt)
                // 0 is the no-limit mode: updateLimitState selects numberNoLimitTv and clears the
                // field.
                PlayerInitializer.Danmu.maxCount = 0
                updateLimitState()
                videoController?.run {
                    (this as StandardVideoController).updateDanmuLimit()
                }
            }
            numberAutoLimitTv.throttleClick {
                focusView.requestFocus()
                KeyboardUtils.hideSoftInput(numberEt)
                // -1 is the automatic mode, which selects numberAutoLimitTv.
                PlayerInitializer.Danmu.maxCount = -1
                updateLimitState()
                videoController?.run {
                    (this as StandardVideoController).updateDanmuLimit()
                }
            }
            numberEt.setOnEditorActionListener(EditorActionListener(this, this@BarragePopup, 0))
            keywordBlockTv.throttleClick {
                LogCat.e("屏蔽关键字")
            }
            tvResetDm.throttleClick {
                // After reset the controls are rebound and rewritten from the stored values,
                // and the live danmaku view is updated to match them.
                PlayerInitializer.Danmu.reset()
                refreshValues()
                (videoController as? StandardVideoController)?.run {
                    danmuView?.applyScrollVisibility()
                    danmuView?.applyTopVisibility()
                    danmuView?.applyBottomVisibility()
                    updateDanmuLimit()
                    danmuView?.invalidate()
                }
            }
        }
    }

    private fun refreshValues(){
        val view = popupImplView
        // The binding is made from popupImplView on the first refresh (a bound view cannot be
        // bound again) and kept, so the listeners and the values share it.
        binding = binding ?: PopupBarrageBinding.bind(view)
        binding?.run {
            val opacity = PlayerInitializer.Danmu.opacity
            opacityTv.text = "$opacity%"
            opacitySeekBar.progress = opacity
            val speed = PlayerInitializer.Danmu.speed
            speedTv.text = "$speed%"
            speedSeekBar.progress = speed
            val viewscale = PlayerInitializer.Danmu.viewScale
            areaSeekBar.progress = viewscale
            areaTv.text = "$viewscale%"
            val size = PlayerInitializer.Danmu.textSize
            sizeTv.text = "$size%"
            sizeSeekBar.progress = size
            // Spacing is shown at ten times the stored value, the inverse of the division applied
            // in the spacing seek listener.
            val line =  (PlayerInitializer.Danmu.lineSpacing * 10)
            spacingTv.text = "$line%"
            spacingSeekBar.progress = line
            mobileDanmuIv.isSelected = !PlayerInitializer.Danmu.showMobile
            topDanmuIv.isSelected = !PlayerInitializer.Danmu.showTop
            bottomDanmuIv.isSelected = !PlayerInitializer.Danmu.showBottom
            updateLimitState()
        }
    }

    /** Shows [progress]% in [tv], stores it and redraws the danmaku. */
    private fun seekListener(tv: TextView, save: (Int) -> Unit) = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Setting progress from code, as refreshValues does, also fires this callback; the
            // check stops those refreshes from saving values and redrawing.
            if (!fromUser) return
            tv.text = "$progress%"
            save(progress)
            (videoController as? StandardVideoController)?.danmuView?.invalidate()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    /**
     * Makes the two mode labels and the number field match maxCount; only a value other than -1 or
     * 0 is written into the field.
     */
    fun updateLimitState(){
        binding?.run {
            when(PlayerInitializer.Danmu.maxCount){
                -1 -> {
                    numberNoLimitTv.isSelected = false
                    numberAutoLimitTv.isSelected = true
                    numberEt.setText("")
                }
                0 -> {
                    numberNoLimitTv.isSelected = true
                    numberAutoLimitTv.isSelected = false
                    numberEt.setText("")
                }
                else -> {
                    numberNoLimitTv.isSelected = false
                    numberAutoLimitTv.isSelected = false
                    numberEt.setText(PlayerInitializer.Danmu.maxCount.toString())
                }
            }
        }
    }

    override fun getImplLayoutId() = R.layout.popup_barrage
    /**
     * Width is 60% of the app width, truncated, e.g. 1080 gives 648.
     */
    override fun getPopupWidth() = (XPopupUtils.getAppWidth(context) * 0.6).toInt()
    companion object {
        const val defaultIndex = 0
    }
}
