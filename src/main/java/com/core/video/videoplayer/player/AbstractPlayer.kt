package com.core.video.videoplayer.player

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.view.Surface
import android.view.SurfaceHolder

/**
 * One decoding engine behind a [BaseVideoView]. Implementations report back through [videoView]:
 * onPrepared, onInfo, onVideoSizeChanged, onPlayCompleted, onPlayError.
 */
abstract class AbstractPlayer {
    lateinit var videoView: BaseVideoView<*>

    /** Registers the engine's own listeners; called once after creation. */
    abstract fun setListeners()
    abstract fun setDataSource2(path: String, headers: MutableMap<String, String>)
    abstract fun setDataSource3(fd: AssetFileDescriptor)
    abstract fun prepareAsync2()
    abstract fun start2()
    abstract fun pause2()
    abstract fun reset2()
    abstract fun release()
    abstract fun isPlaying2(): Boolean
    abstract fun seekTo2(time: Long)
    abstract fun getCurrentPosition2(): Long
    abstract fun getDuration2(): Long
    abstract fun getBufferPercentage(): Int
    abstract fun setSurface2(surface: Surface?)
    abstract fun setDisplay2(holder: SurfaceHolder)
    abstract fun setVolume2(leftVolume: Float, rightVolume: Float)
    abstract fun setLooping2(isLooping: Boolean)
    abstract fun setSpeed2(speed: Float)
    abstract fun getSpeed2(): Float
    abstract fun getTcpSpeed2(): Long
}

/** Creates the engine a [BaseVideoView] plays through. */
fun interface PlayerFactory<P : AbstractPlayer> {
    fun createPlayer(context: Context): P
}
