/*
 * Hosts a playback engine and its picture in a black inner container; that container is what moves
 * to the window's decor view for full screen and back again. start creates the engine through the
 * factory, adds a new TextureView and prepares the stored URL. The engine then calls onPrepared,
 * onInfo, onVideoSizeChanged, onPlayCompleted and onPlayError, which move currentPlayState
 * forward. Every change passes through setPlayState or setPlayerState, which tell the controller
 * first and then each listener. setPlayerFactory and setUrl have to come before start; otherwise
 * startPlay returns or aborts.
 */
package com.core.video.videoplayer.player

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.core.video.help.PlayerInitializer
import com.core.video.videocontroller.BaseVideoController
import player.PlayerManager
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * The player view: a black container holding the picture (a TextureView scaled by the screen type)
 * and the controller on top. It runs the play state machine over the [AbstractPlayer] the factory
 * makes and tells the controller and the state listeners of every change.
 */
open class BaseVideoView<P : AbstractPlayer> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * playerState carries PLAYER_NORMAL or PLAYER_FULL_SCREEN; playState carries one of the STATE_
     * constants.
     */
    interface OnStateChangeListener {
        fun onPlayerStateChanged(playerState: Int)
        fun onPlayStateChanged(playState: Int)
    }

    /**
     * Empty callbacks, so subclasses override only what they need.
     */
    open class SimpleOnStateChangeListener : OnStateChangeListener {
        override fun onPlayerStateChanged(playerState: Int) {}
        override fun onPlayStateChanged(playState: Int) {}
    }

    /**
     * Null before the first startPlay and after release.
     */
    protected var player: P? = null
    private var playerFactory: PlayerFactory<P>? = null
    var videoController: BaseVideoController? = null
        private set
    /**
     * The render view sits at index 0 with the controller above it. Only this container moves for
     * full screen, so this view keeps its place in the layout.
     */
    private val playerContainer = FrameLayout(context).apply { setBackgroundColor(Color.BLACK) }
    private var renderView: RenderView? = null
    private val onStateChangeListeners = ArrayList<OnStateChangeListener>()
    private var url: String? = null
    private var headers: Map<String, String>? = null

    /** Where the next prepare starts, in ms. */
    var startPosition = 0L
    var currentPlayState = STATE_IDLE
        private set
    var currentPlayerState = PLAYER_NORMAL
        private set
    var screenScaleType = PlayerInitializer.Play.playerScreen
        private set
    /**
     * Stays zero until the engine reports a size; while it is zero, RenderView fills the
     * container.
     */
    private var videoSize = intArrayOf(0, 0)
    private var looping = false
    private var mute = false
    private var backCallback: OnBackPressedCallback? = null

    /** Pause ads are on for this item (setPlayAd) until a reward removes them (setLookAd). */
    var isPlayAd = false
        private set
    var isLookAd = false
        private set
    var isShort = false
        private set

    init {
        addView(playerContainer, LayoutParams(-1, -1))
    }

    fun setPlayerFactory(factory: PlayerFactory<*>) {
        @Suppress("UNCHECKED_CAST")
        playerFactory = factory as PlayerFactory<P>
    }

    @JvmOverloads
    fun setUrl(url: String, headers: Map<String, String>? = null) {
        this.url = url
        this.headers = headers
    }

    open fun start() {
        when {
            // Idle, aborted or failed states run a full startPlay; playback states, or casting
            // with an engine, only restart the engine. Preparing changes nothing except keeping
            // the screen on.
            currentPlayState == STATE_IDLE || currentPlayState == STATE_START_ABORT ||
                currentPlayState == STATE_ERROR -> startPlay()
            isInPlaybackState() || (currentPlayState == STATE_CASTING && player != null) -> {
                player?.start2()
                setPlayState(STATE_PLAYING)
            }
        }
        playerContainer.keepScreenOn = true
    }

    private fun startPlay() {
        val factory = playerFactory ?: return
        // With an empty URL the state becomes START_ABORT, so the controller and listeners hear of
        // it.
        if (url.isNullOrEmpty()) { setPlayState(STATE_START_ABORT); return }
        // The previous engine is released before a new one replaces it.
        player?.release()
        player = factory.createPlayer(context.applicationContext).also {
            it.videoView = this
            // Listeners are registered only after videoView is set, because the engine reports
            // through it.
            it.setListeners()
        }
        // The render goes in before prepare so its surface can reach the engine once it is
        // available.
        addRender()
        startPrepare(false)
        PlayerManager.add(this)
    }

    private fun startPrepare(reset: Boolean) {
        val p = player ?: return
        // Only replay reuses an engine, and it resets it first.
        if (reset) p.reset2()
        // Looping, mute and the shared speed are applied again, because a new or reset engine
        // carries none of them.
        p.setLooping2(looping)
        p.setVolume2(if (mute) 0f else 1f, if (mute) 0f else 1f)
        p.setSpeed2(PlayerInitializer.Play.speed)
        // A null URL returns here before prepare, leaving the state unchanged.
        p.setDataSource2(url ?: return, HashMap(headers.orEmpty()))
        p.prepareAsync2()
        setPlayState(STATE_PREPARING)
        setPlayerState(if (isFullScreen) PLAYER_FULL_SCREEN else PLAYER_NORMAL)
    }

    private fun addRender() {
        // Removing the old render keeps exactly one TextureView at index 0, beneath the
        // controller.
        renderView?.let { playerContainer.removeView(it) }
        renderView = RenderView(context).also {
            playerContainer.addView(it, 0, LayoutParams(-1, -1, Gravity.CENTER))
        }
    }

    open fun pause() {
        // Pauses only when the engine is actually playing, so buffering or prepared states are
        // left alone.
        if (isInPlaybackState() && player?.isPlaying2() == true) {
            player?.pause2()
            setPlayState(STATE_PAUSED)
            playerContainer.keepScreenOn = false
        }
    }

    /** Continues a paused item (e.g. when the screen comes back). */
    open fun resume() {
        // Skipped after completion, so the end state stays in place.
        if (isInPlaybackState() && currentPlayState != STATE_PLAYBACK_COMPLETED && player?.isPlaying2() == false) {
            player?.start2()
            setPlayState(STATE_PLAYING)
            playerContainer.keepScreenOn = true
        }
    }

    /** Resumes after a gate (e.g. the short-drama reward) paused it. */
    fun resumePlay() = start()

    open fun release() {
        // A second call, or a call before any start, does nothing.
        if (currentPlayState == STATE_IDLE) return
        player?.release()
        player = null
        renderView?.let { playerContainer.removeView(it) }
        renderView = null
        videoSize = intArrayOf(0, 0)
        playerContainer.keepScreenOn = false
        setPlayState(STATE_IDLE)
    }

    /** Plays the current URL again, from the start when [resetPosition]. */
    open fun replay(resetPosition: Boolean) {
        if (resetPosition) startPosition = 0
        playerContainer.keepScreenOn = true
        // With no engine (never started or already released), a full startPlay runs instead.
        if (player == null) return startPlay()
        addRender()
        startPrepare(true)
    }

    open fun seekTo(time: Long) {
        // Seeks before the item is prepared are ignored.
        if (isInPlaybackState()) player?.seekTo2(time)
    }

    val isPlaying: Boolean get() = isInPlaybackState() && player?.isPlaying2() == true
    val currentPosition: Long get() = if (isInPlaybackState()) player?.getCurrentPosition2() ?: 0 else 0
    val duration: Long get() = if (isInPlaybackState()) player?.getDuration2() ?: 0 else 0
    val bufferedPercentage: Int get() = player?.getBufferPercentage() ?: 0
    val tcpSpeed: Long get() = player?.getTcpSpeed2() ?: 0

    /** The full scale of the buffered bar (percent by default). */
    open fun getBufferedMax(): Int = 100

    var speed: Float
        get() = if (isInPlaybackState()) player?.getSpeed2() ?: 1f else PlayerInitializer.Play.speed
        set(value) {
            // Stored in the shared settings, so the next engine gets it in startPrepare.
            PlayerInitializer.Play.speed = value
            if (isInPlaybackState()) player?.setSpeed2(value)
        }

    fun setLooping(looping: Boolean) {
        this.looping = looping
        player?.setLooping2(looping)
    }

    var isMute: Boolean
        get() = mute
        set(value) {
            mute = value
            player?.setVolume2(if (value) 0f else 1f, if (value) 0f else 1f)
        }

    fun setScreenScaleType(type: Int) {
        screenScaleType = type
        // Runs RenderView.onMeasure again with the new type.
        renderView?.requestLayout()
    }

    fun getVideoSize(): IntArray = videoSize

    /** The picture now on screen, or null when nothing is drawn. */
    fun doScreenShot(): Bitmap? = renderView?.takeIf { it.isAvailable }?.bitmap

    fun setShort(short: Boolean) { isShort = short }
    fun setPlayAd(enabled: Boolean) { isPlayAd = enabled }
    fun setLookAd(looked: Boolean) { isLookAd = looked }

    /** The item is being resolved by a parser: shows the preparing state until the URL comes. */
    fun switchToParse() = setPlayState(STATE_PREPARING)

    fun setVideoController(controller: BaseVideoController?) {
        // The old controller is removed, and the new one is detached from any earlier parent,
        // since a view can have only one. Adding it last puts it above the render.
        videoController?.let { playerContainer.removeView(it) }
        videoController = controller
        controller?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.setMediaPlayer(this)
            playerContainer.addView(it, LayoutParams(-1, -1))
        }
    }

    fun setOnStateChangeListener(listener: OnStateChangeListener) {
        // Replaces every listener added before.
        onStateChangeListeners.clear()
        onStateChangeListeners.add(listener)
    }

    fun addOnStateChangeListener(listener: OnStateChangeListener) { onStateChangeListeners.add(listener) }
    fun removeOnStateChangeListener(listener: OnStateChangeListener) { onStateChangeListeners.remove(listener) }
    fun clearOnStateChangeListeners() = onStateChangeListeners.clear()

    /**
     * True only with an engine in PREPARED, PLAYING, PAUSED, PLAYBACK_COMPLETED, BUFFERING or
     * BUFFERED.
     */
    fun isInPlaybackState() = player != null && currentPlayState != STATE_ERROR && currentPlayState != STATE_IDLE &&
        currentPlayState != STATE_PREPARING && currentPlayState != STATE_START_ABORT && currentPlayState != STATE_CASTING

    /** Shows the cast panel over the player and stops local playback. */
    fun startCasting() {
        // The shared flag is set first; the CASTING state then makes start take its casting
        // branch.
        isCasting = true
        pause()
        setPlayState(STATE_CASTING)
    }

    protected fun setPlayState(state: Int) {
        currentPlayState = state
        videoController?.setPlayState(state)
        // Iterates over a copy, so a listener may add or remove listeners inside its callback.
        onStateChangeListeners.toList().forEach { it.onPlayStateChanged(state) }
    }

    protected fun setPlayerState(state: Int) {
        currentPlayerState = state
        videoController?.setPlayerState(state)
        onStateChangeListeners.toList().forEach { it.onPlayerStateChanged(state) }
    }

    // ---- callbacks from the engine ----

    fun onPrepared() {
        setPlayState(STATE_PREPARED)
        // Seeks to the saved start before starting; prepare always leads straight into playback.
        if (startPosition > 0) player?.seekTo2(startPosition)
        player?.start2()
    }

    fun onInfo(what: Int, extra: Int) {
        when (what) {
            MEDIA_INFO_BUFFERING_START -> setPlayState(STATE_BUFFERING)
            // At the end of buffering the state becomes PLAYING if the engine is running,
            // otherwise BUFFERED.
            MEDIA_INFO_BUFFERING_END -> setPlayState(if (player?.isPlaying2() == true) STATE_PLAYING else STATE_BUFFERED)
            // While casting, a new item stays on the TV.
            IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> if (isCasting) startCasting() else setPlayState(STATE_PLAYING)
        }
    }

    fun onVideoSizeChanged(width: Int, height: Int) {
        videoSize = intArrayOf(width, height)
        renderView?.requestLayout()
    }

    fun onPlayCompleted() {
        playerContainer.keepScreenOn = false
        // Reset so the next prepare starts from the beginning.
        startPosition = 0
        setPlayState(STATE_PLAYBACK_COMPLETED)
    }

    fun onPlayError() {
        playerContainer.keepScreenOn = false
        setPlayState(STATE_ERROR)
    }

    // ---- full screen ----

    val isFullScreen: Boolean get() = currentPlayerState == PLAYER_FULL_SCREEN

    /** Moves the player over the whole window and hides the system bars; back leaves it again. */
    open fun startFullScreen() {
        val activity = scanForActivity(context) ?: return
        if (isFullScreen) return
        // The container leaves this view and fills the decor view; without an Activity, or when
        // already full screen, nothing happens.
        removeView(playerContainer)
        (activity.window.decorView as ViewGroup).addView(playerContainer, LayoutParams(-1, -1))
        @Suppress("DEPRECATION")
        playerContainer.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        (activity as? ComponentActivity)?.let {
            // Registered with the activity as lifecycle owner, so back leaves full screen instead
            // of the screen.
            backCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = stopFullScreen()
            }.also { cb -> it.onBackPressedDispatcher.addCallback(it, cb) }
        }
        setPlayerState(PLAYER_FULL_SCREEN)
    }

    open fun stopFullScreen() {
        val activity = scanForActivity(context) ?: return
        if (!isFullScreen) return
        // Removed first, so back behaves normally again afterwards.
        backCallback?.remove()
        backCallback = null
        (activity.window.decorView as ViewGroup).removeView(playerContainer)
        @Suppress("DEPRECATION")
        playerContainer.systemUiVisibility = 0
        addView(playerContainer, LayoutParams(-1, -1))
        setPlayerState(PLAYER_NORMAL)
    }

    fun toggleFullScreen() = if (isFullScreen) stopFullScreen() else startFullScreen()

    /** The picture: sized inside the container by the video size and [screenScaleType]. */
    private inner class RenderView(context: Context) : TextureView(context), TextureView.SurfaceTextureListener {
        private var surface: Surface? = null

        init { surfaceTextureListener = this }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val w = MeasureSpec.getSize(widthMeasureSpec)
            val h = MeasureSpec.getSize(heightMeasureSpec)
            val (vw, vh) = videoSize[0] to videoSize[1]
            val size: Pair<Int, Int> = when {
                // An unknown video size or MATCH_PARENT fills the container; Long math keeps the
                // products from overflowing Int.
                vw <= 0 || vh <= 0 || screenScaleType == SCREEN_SCALE_MATCH_PARENT -> w to h
                screenScaleType == SCREEN_SCALE_16_9 -> fit(w, h, 16, 9)
                screenScaleType == SCREEN_SCALE_4_3 -> fit(w, h, 4, 3)
                screenScaleType == SCREEN_SCALE_ORIGINAL -> vw to vh
                screenScaleType == SCREEN_SCALE_CENTER_CROP ->
                    if (vw.toLong() * h > vh.toLong() * w) (vw.toLong() * h / vh).toInt() to h else w to (vh.toLong() * w / vw).toInt()
                else -> fit(w, h, vw, vh)
            }
            setMeasuredDimension(size.first, size.second)
        }

        // The largest rw:rh box inside w×h. Example: 1080×1920 at 16:9 fails the first test (9720
        // is not above 30720), so it gives 1080×607.
        private fun fit(w: Int, h: Int, rw: Int, rh: Int): Pair<Int, Int> =
            if (w.toLong() * rh > h.toLong() * rw) (h.toLong() * rw / rh).toInt() to h else w to (w.toLong() * rh / rw).toInt()

        override fun onSurfaceTextureAvailable(st: SurfaceTexture, width: Int, height: Int) {
            // startPlay creates the engine before adding the render, so the engine is normally
            // there to receive the surface.
            surface = Surface(st).also { player?.setSurface2(it) }
        }

        override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, width: Int, height: Int) {}
        override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
            surface?.release()
            surface = null
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true
        }

        override fun onSurfaceTextureUpdated(st: SurfaceTexture) {}
    }

    companion object {
        const val SCREEN_SCALE_DEFAULT = 0
        const val SCREEN_SCALE_16_9 = 1
        const val SCREEN_SCALE_4_3 = 2
        const val SCREEN_SCALE_MATCH_PARENT = 3
        const val SCREEN_SCALE_ORIGINAL = 4
        const val SCREEN_SCALE_CENTER_CROP = 5

        const val STATE_ERROR = -1
        const val STATE_IDLE = 0
        const val STATE_PREPARING = 1
        const val STATE_PREPARED = 2
        const val STATE_PLAYING = 3
        const val STATE_PAUSED = 4
        const val STATE_PLAYBACK_COMPLETED = 5
        const val STATE_BUFFERING = 6
        const val STATE_BUFFERED = 7
        const val STATE_START_ABORT = 8
        const val STATE_CASTING = 9

        const val PLAYER_NORMAL = 10
        const val PLAYER_FULL_SCREEN = 11

        /**
         * What codes onInfo compares for buffering start and end.
         */
        const val MEDIA_INFO_BUFFERING_START = 701
        const val MEDIA_INFO_BUFFERING_END = 702

        /** A cast to a TV is running (the local player stays paused). */
        @JvmStatic
        var isCasting = false

        @JvmStatic
        fun scanForActivity(context: Context?): Activity? = when (context) {
            is Activity -> context
            is ContextWrapper -> scanForActivity(context.baseContext)
            else -> null
        }
    }
}
