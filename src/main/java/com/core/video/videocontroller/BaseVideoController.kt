package com.core.video.videocontroller

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import com.core.video.videoplayer.player.BaseVideoView

/** One layer of the controller (control bar, title, error, danmaku...). */
interface ControlComponent {
    fun attach(controlWrapper: ControlWrapper) {}
    fun getView(): View
    fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}
    fun onPlayStateChanged(playState: Int) {}
    fun onPlayerStateChanged(playerState: Int) {}
    /** Called every second while playing, in ms. */
    fun setProgress(duration: Int, position: Int) {}
    fun onLockStateChanged(isLocked: Boolean) {}
}

/** What a component may do: the player and its controller together. */
class ControlWrapper(val player: BaseVideoView<*>, val controller: BaseVideoController) {
    fun start() = player.start()
    /** A TV took over: local playback pauses and the cast layer shows (state 9). */
    fun startCasting() = player.startCasting()
    fun pause() = player.pause()
    fun togglePlay() = if (player.isPlaying) player.pause() else player.start()
    fun replay(resetPosition: Boolean) = player.replay(resetPosition)
    fun seekTo(position: Long) = player.seekTo(position)
    val duration: Long get() = player.duration
    val currentPosition: Long get() = player.currentPosition
    val isPlaying: Boolean get() = player.isPlaying
    val isFullScreen: Boolean get() = player.isFullScreen
    fun toggleFullScreen() = controller.toggleFullScreen()
    var speed: Float
        get() = player.speed
        set(value) { player.speed = value }
    fun setScreenScaleType(type: Int) = player.setScreenScaleType(type)
    val isShowing: Boolean get() = controller.isShowing
    val isLocked: Boolean get() = controller.isLocked
    fun show() = controller.show()
    fun hide() = controller.hide()
    fun toggleShowState() = if (controller.isShowing) controller.hide() else controller.show()
    fun toggleLockState() = controller.setLocked(!controller.isLocked)
    fun startFadeOut() = controller.startFadeOut()
    fun stopFadeOut() = controller.stopFadeOut()
}

/**
 * Holds the components over the player: passes them play/player states, progress every second
 * while playing, show/hide (fading out after 4 s) and the lock.
 */
open class BaseVideoController @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val controlComponents = ArrayList<ControlComponent>()
    var controlWrapper: ControlWrapper? = null
        private set
    var isShowing = false
        private set
    var isLocked = false
        private set
    /** Rotate to landscape when going full screen. */
    protected var enableOrientation = false
        private set
    protected val activity: Activity? get() = BaseVideoView.scanForActivity(context)

    private val fadeOut = Runnable { hide() }
    private val progress = object : Runnable {
        override fun run() {
            val w = controlWrapper ?: return
            val duration = w.duration.toInt()
            val position = w.currentPosition.toInt()
            controlComponents.toList().forEach { it.setProgress(duration, position) }
            onProgress(duration, position)
            if (w.isPlaying) postDelayed(this, 1000L)
        }
    }

    fun setMediaPlayer(player: BaseVideoView<*>) {
        val wrapper = ControlWrapper(player, this)
        controlWrapper = wrapper
        controlComponents.forEach { it.attach(wrapper) }
        setPlayState(player.currentPlayState)
        setPlayerState(player.currentPlayerState)
    }

    /** Adds the layers; each new one goes below the ones added before. */
    fun addControlComponent(vararg components: ControlComponent?) {
        for (c in components) {
            if (c == null || c in controlComponents) continue
            controlComponents.add(c)
            controlWrapper?.let { c.attach(it) }
            c.getView().let { v ->
                (v.parent as? android.view.ViewGroup)?.removeView(v)
                addView(v, 0)
            }
        }
    }

    fun removeControlComponent(c: ControlComponent) {
        removeView(c.getView())
        controlComponents.remove(c)
    }

    open fun setPlayState(playState: Int) {
        controlComponents.toList().forEach { it.onPlayStateChanged(playState) }
        when (playState) {
            BaseVideoView.STATE_PLAYING -> { removeCallbacks(progress); post(progress) }
            BaseVideoView.STATE_IDLE -> {
                setLocked(false)
                isShowing = false
                removeCallbacks(progress)
                removeCallbacks(fadeOut)
            }
            BaseVideoView.STATE_PLAYBACK_COMPLETED, BaseVideoView.STATE_ERROR -> {
                removeCallbacks(progress)
                hide()
            }
        }
    }

    open fun setPlayerState(playerState: Int) {
        controlComponents.toList().forEach { it.onPlayerStateChanged(playerState) }
    }

    /** Hook for the progress tick (ms). */
    protected open fun onProgress(duration: Int, position: Int) {}

    open fun show() {
        if (isShowing) return
        isShowing = true
        val anim = AlphaAnimation(0f, 1f).apply { duration = 300 }
        controlComponents.toList().forEach { it.onVisibilityChanged(true, anim) }
        startFadeOut()
    }

    open fun hide() {
        stopFadeOut()
        if (!isShowing) return
        isShowing = false
        val anim = AlphaAnimation(1f, 0f).apply { duration = 300 }
        controlComponents.toList().forEach { it.onVisibilityChanged(false, anim) }
    }

    fun startFadeOut() {
        removeCallbacks(fadeOut)
        postDelayed(fadeOut, 4000L)
    }

    fun stopFadeOut() = removeCallbacks(fadeOut)

    open fun setLocked(locked: Boolean) {
        if (isLocked == locked) return
        isLocked = locked
        controlComponents.toList().forEach { it.onLockStateChanged(locked) }
    }

    open fun toggleFullScreen() {
        val w = controlWrapper ?: return
        val act = activity
        if (w.isFullScreen) {
            w.player.stopFullScreen()
            if (enableOrientation) act?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            w.player.startFullScreen()
            if (enableOrientation) act?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    fun setEnableOrientation(enable: Boolean) { enableOrientation = enable }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(progress)
        removeCallbacks(fadeOut)
    }
}
