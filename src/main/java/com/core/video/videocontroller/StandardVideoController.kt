package com.core.video.videocontroller

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.core.video.help.PlayerInitializer
import com.core.video.videocontroller.component.CastView
import com.core.video.videocontroller.component.DanmuView
import com.core.video.videocontroller.component.ErrorView
import com.core.video.videocontroller.component.TitleView
import com.core.video.videocontroller.component.VodControlView
import com.core.video.videoplayer.player.BaseVideoView
import com.core.video.videoplayer.player.BaseVideoView.Companion.STATE_PLAYBACK_COMPLETED
import ui.click.PlayerEventListener
import java.io.File
import java.lang.ref.SoftReference

/**
 * The app's controller: the lock button, the screenshot preview, the named layers the screens
 * reach (title, control bar, error, cast, danmaku), the screen's listeners, skipping the outro and
 * going on at the end (single-episode loop, auto next).
 */
open class StandardVideoController @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BaseVideoController(context, attrs, defStyleAttr) {

    var castView: CastView? = null
    var danmuView: DanmuView? = null
    lateinit var vodControlView: VodControlView
    var titleView: TitleView? = null
    var errorView: ErrorView? = null
    var activityRef: SoftReference<Activity>? = null
    /** The screen's listeners, in the order they were set. */
    val clickListeners = ArrayList<PlayerEventListener>()
    var canChangePosition = true
        private set
    var enableInNormal = false
        private set
    var isShort = false
        private set

    private val lockView = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_lock_lock)
        setPadding(24, 24, 24, 24)
        visibility = GONE
        setOnClickListener {
            setLocked(!isLocked)
            clickListeners.toList().forEach { l -> l.lockedListener(isLocked) }
        }
    }
    @JvmField val tipView = TextView(context).apply { setTextColor(Color.WHITE) }
    @JvmField val shotPreview = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    @JvmField val shotShade: View = View(context).apply { setBackgroundColor(0x66000000); visibility = GONE }
    @JvmField val shotPanel: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        visibility = GONE
        addView(shotPreview, LinearLayout.LayoutParams(320, 180))
        addView(tipView)
    }
    /** The file of the last screenshot. */
    @JvmField var shotPath = ""

    init {
        addView(shotShade, LayoutParams(-1, -1))
        addView(shotPanel, LayoutParams(-2, -2, Gravity.END or Gravity.CENTER_VERTICAL))
        addView(lockView, LayoutParams(-2, -2, Gravity.START or Gravity.CENTER_VERTICAL))
        shotShade.setOnClickListener { hideShot() }
    }

    fun setTitle(title: String) { titleView?.setTitle(title) }

    /** Adds a listener for the controls; null drops them all. */
    fun setVodControlListener(listener: PlayerEventListener?) {
        if (listener == null) clickListeners.clear() else clickListeners.add(listener)
        castView?.let { c -> listener?.let { c.setVodControlListener(it) } }
    }

    fun setCanChangePosition(can: Boolean) { canChangePosition = can }
    fun setEnableInNormal(enable: Boolean) { enableInNormal = enable }
    fun setIsShort(short: Boolean) { isShort = short }

    /** The player seeked: danmaku restart from there. */
    fun setDmSeek(time: Long) { danmuView?.seekTo(time) }

    /** Segments the local proxy has just cached (indices; may come from a server thread). */
    fun setVodProgress(ranges: List<Int?>) = post {
        if (::vodControlView.isInitialized) vodControlView.setCached(ranges, controlWrapper?.player?.getBufferedMax() ?: 0)
    }

    /** The danmaku limit changed. */
    fun updateDanmuLimit() { danmuView?.applyLimit() }

    override fun setLocked(locked: Boolean) {
        super.setLocked(locked)
        lockView.setImageResource(if (locked) android.R.drawable.ic_lock_lock else android.R.drawable.ic_lock_idle_lock)
    }

    override fun show() {
        if (isLocked) {
            lockView.visibility = VISIBLE
            startFadeOut()
            return
        }
        super.show()
        if (controlWrapper?.player?.isInPlaybackState() == true) lockView.visibility = VISIBLE
    }

    override fun hide() {
        super.hide()
        lockView.visibility = GONE
    }

    override fun toggleFullScreen() {
        super.toggleFullScreen()
        if (controlWrapper?.isFullScreen == true) clickListeners.toList().forEach { it.fullListener() }
    }

    override fun setPlayState(playState: Int) {
        super.setPlayState(playState)
        when (playState) {
            BaseVideoView.STATE_CASTING -> hide()
            BaseVideoView.STATE_PAUSED -> { show(); stopFadeOut() }
            BaseVideoView.STATE_PLAYING -> if (isShowing) startFadeOut()
        }
        if (playState != STATE_PLAYBACK_COMPLETED) return
        val w = controlWrapper ?: return
        // Posted, so every listener has seen the end before the next item starts.
        post {
            when {
                PlayerInitializer.Play.playItem -> w.replay(true)
                PlayerInitializer.Play.autoNext || PlayerInitializer.Play.loop || isShort ->
                    clickListeners.toList().forEach { it.completeListener() }
            }
        }
    }

    override fun onProgress(duration: Int, position: Int) {
        clickListeners.toList().forEach { it.playTimeListener(duration, position) }
        // Skip the outro: the last skipEnd ms count as the end.
        val end = PlayerInitializer.Play.skipEnd
        if (PlayerInitializer.Play.isSkipEnabled() && end > 0 && duration > end && position >= duration - end) {
            controlWrapper?.player?.let { it.pause(); it.onPlayCompleted() }
        }
    }

    /** Takes the current picture, shows it for 3 s and saves it under externalCacheDir/Image. */
    fun doScreenShot() {
        val bitmap = controlWrapper?.player?.doScreenShot()
        tipView.text = if (bitmap == null) "截图失败" else "截图成功"
        shotPanel.visibility = VISIBLE
        shotShade.visibility = VISIBLE
        shotPreview.setImageBitmap(bitmap)
        if (bitmap != null) {
            val dir = File(context.externalCacheDir ?: context.cacheDir, "Image").apply { mkdirs() }
            val file = File(dir, "${System.currentTimeMillis()}.jpg")
            runCatching { file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } }
            shotPath = file.absolutePath
        }
        shotPanel.postDelayed({ hideShot() }, 3000L)
    }

    private fun hideShot() {
        shotPanel.visibility = GONE
        shotShade.visibility = GONE
    }

    companion object {
        @JvmField
        var sharedFlags = 0
    }
}
