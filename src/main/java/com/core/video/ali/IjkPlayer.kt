/*
 * Adapts the native IjkMediaPlayer to the AbstractPlayer contract. Each method with a "2" suffix
 * forwards to the single mediaPlayer instance. Several of them turn an exception into
 * videoView.onPlayError() instead of throwing it. setListeners registers this object for the
 * player's error, completion, info, buffering, prepared, size and native-invoke events and
 * forwards them to videoView. bufferPercent keeps the last buffering figure. release detaches the
 * listeners and then frees the native player inside a coroutine scope.
 */
package com.core.video.ali

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Bundle
import android.view.Surface
import android.view.SurfaceHolder

import com.core.video.videoplayer.player.AbstractPlayer
import com.drake.logcat.LogCat
import com.drake.net.scope.AndroidScope
import com.core.video.help.PlayerInitializer
import com.core.video.videoplayer.player.PlayerFactory
import com.drake.net.utils.scope
import com.drake.net.utils.withIO

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import tv.danmaku.ijk.media.player.misc.ITrackInfo

class IjkPlayer(val mAppContext: Context) : AbstractPlayer(), IMediaPlayer.OnErrorListener, IMediaPlayer.OnCompletionListener,
    IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener,
    IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener,
    IjkMediaPlayer.OnNativeInvokeListener {

    /**
     * Created on first access, so every call below, including reset2 and release, acts on this one
     * instance.
     */
    val mediaPlayer: IjkMediaPlayer by lazy { IjkMediaPlayer() }

    /**
     * Last percentage from onBufferingUpdate. It stays 0 until the first update arrives, and
     * reset2 does not clear it.
     */
    private var bufferPercent: Int = 0

    /**
     * Scope that runs the background release. It is kept so that a later release call cancels the
     * earlier scope first.
     */
    private var scope: AndroidScope? = null

    override fun setDataSource3(fd: AssetFileDescriptor) {
        // no support
    }

    override fun setDataSource2(path: String, headers: MutableMap<String, String>) {
        try {
            val uri = Uri.parse(path)
            // android.resource URIs are not loaded: the method returns with no source set and no
            // error reported.
            if (ContentResolver.SCHEME_ANDROID_RESOURCE == uri.scheme) {
                // no support
            } else {
                // A non-empty User-Agent is moved into the "user_agent" format option and removed
                // from the caller's map, so it is not also passed on as a header. An empty value
                // stays in the map.
                headers["User-Agent"]?.takeIf { it.isNotEmpty() }?.let {
                    mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user_agent", it)
                    headers.remove("User-Agent")
                }
                mediaPlayer.setDataSource(mAppContext, uri, headers)
            }
        } catch (e: Exception) {
            // Any failure, from Uri parsing or from setDataSource, is reported as a play error
            // rather than thrown.
            videoView.onPlayError()
        }
    }

    override fun prepareAsync2() {
        try {
            mediaPlayer.prepareAsync()
        } catch (e: IllegalStateException) {
            videoView.onPlayError()
        }
    }

    override fun start2() {
        try {
            mediaPlayer.start()
        } catch (e: IllegalStateException) {
            videoView.onPlayError()
        }
    }

    override fun pause2() {
        try {
            mediaPlayer.pause()
        } catch (e: IllegalStateException) {
            videoView.onPlayError()
        }
    }

    override fun reset2() {
        mediaPlayer.reset()
        // Registers this object for size changes again after the reset.
        mediaPlayer.setOnVideoSizeChangedListener(this)
    }

    override fun isPlaying2(): Boolean {
        return mediaPlayer.isPlaying
    }

    override fun seekTo2(time: Long) {
        try {
            mediaPlayer.seekTo(time.toInt())
        } catch (e: IllegalStateException) {
            videoView.onPlayError()
        }
    }

    override fun setSurface2(surface: Surface?) {
        try {
            mediaPlayer.setSurface(surface)
        } catch (e: Exception) {
            LogCat.e("设置surface出错：$e")
        }
    }

    override fun setDisplay2(holder: SurfaceHolder) {
        mediaPlayer.setDisplay(holder)
    }

    @Suppress("DEPRECATION")
    override fun setSpeed2(speed: Float) {
        // Caps the speed at 2, so 3.0 becomes 2.0 while 1.5 passes unchanged. No lower bound is
        // applied.
        mediaPlayer.setSpeed(if (speed > 2f) 2f else speed)
    }

    override fun release() {
        // Listeners are detached first so that no events reach videoView while the player is being
        // torn down.
        mediaPlayer.setOnErrorListener(null)
        mediaPlayer.setOnCompletionListener(null)
        mediaPlayer.setOnInfoListener(null)
        mediaPlayer.setOnBufferingUpdateListener(null)
        mediaPlayer.setOnPreparedListener(null)
        mediaPlayer.setOnVideoSizeChangedListener(null)
        scope?.cancel()
        // The native release runs through withIO, off the caller's thread. Its exceptions are only
        // logged and are not reported to videoView.
        scope = scope {
            withIO {
                try {
                    mediaPlayer.release()
                } catch (e: Exception) {
                    LogCat.e("播放release出错：$e")
                }
            }
            // Cancels whatever scope is stored once the release step has finished.
            scope?.cancel()
        }
    }

    @Suppress("DEPRECATION")
    override fun getCurrentPosition2(): Long {
        return mediaPlayer.currentPosition
    }

    override fun setVolume2(leftVolume: Float, rightVolume: Float) {
        mediaPlayer.setVolume(leftVolume, rightVolume)
    }

    @Suppress("DEPRECATION")
    override fun getDuration2(): Long {
        return mediaPlayer.duration
    }

    override fun setLooping2(isLooping: Boolean) {
        mediaPlayer.setLooping(isLooping)
    }

    override fun setListeners() {
        mediaPlayer.setOnErrorListener(this)
        mediaPlayer.setOnCompletionListener(this)
        mediaPlayer.setOnInfoListener(this)
        mediaPlayer.setOnBufferingUpdateListener(this)
        mediaPlayer.setOnPreparedListener(this)
        mediaPlayer.setOnVideoSizeChangedListener(this)
        mediaPlayer.setOnNativeInvokeListener(this)
        // A static call, so the level applies to the native library as a whole: INFO when logging
        // is enabled, otherwise silent.
        IjkMediaPlayer.native_setLogLevel(if (PlayerInitializer.logEnabled) IjkMediaPlayer.IJK_LOG_INFO else IjkMediaPlayer.IJK_LOG_SILENT)
    }

    override fun onError(mp: IMediaPlayer, what: Int, extra: Int): Boolean {
        videoView.onPlayError()
        // Returning true tells the player that the error has been handled.
        return true
    }

    override fun onCompletion(mp: IMediaPlayer) {
        videoView.onPlayCompleted()
    }

    override fun onInfo(mp: IMediaPlayer, what: Int, extra: Int): Boolean {
        videoView.onInfo(what, extra)
        return true
    }

    @Suppress("DEPRECATION")
    override fun onPrepared(mp: IMediaPlayer) {
        videoView.onPrepared()
        // Without a video track, report rendering start so audio-only sources proceed
        if (mediaPlayer.trackInfo?.any { stream -> stream.trackType == ITrackInfo.MEDIA_TRACK_TYPE_VIDEO } != true) {
            videoView.onInfo(IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
        }
    }

    override fun onVideoSizeChanged(mp: IMediaPlayer, width: Int, height: Int, sar_num: Int, sar_den: Int) {
        // Reads the player's own dimensions rather than the callback arguments, and forwards
        // nothing while either one is 0.
        if (mp.videoWidth != 0 && mp.videoHeight != 0) {
            videoView.onVideoSizeChanged(mp.videoWidth, mp.videoHeight)
        }
    }

    override fun onBufferingUpdate(mp: IMediaPlayer, percent: Int) {
        this.bufferPercent = percent
    }

    override fun onNativeInvoke(what: Int, args: Bundle): Boolean {
        // Every native invoke request is accepted without being inspected.
        return true
    }

    override fun getBufferPercentage(): Int {
        return bufferPercent
    }

    override fun getSpeed2(): Float {
        return mediaPlayer.getSpeed(0f)
    }

    override fun getTcpSpeed2(): Long {
        return mediaPlayer.tcpSpeed
    }

}

/** Plays through [IjkPlayer]. */
class IjkPlayerFactory : PlayerFactory<IjkPlayer> {
    /**
     * Each call returns a new player bound to the given context.
     */
    override fun createPlayer(context: Context) = IjkPlayer(context)
}
