/*
 * Chooses a playback engine on each call and adapts ExoPlayer to AbstractPlayer. ExoMediaPlayer
 * forwards the wrapper's calls to one ExoPlayer. As that player's listener, it turns state changes
 * into videoView callbacks for prepared, buffering, rendering start, size, completion and error.
 * The preparing flag, set by prepareAsync2, decides whether the next ready state means prepared or
 * buffering end.
 */
package com.core.video.exo

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.view.Surface
import android.view.SurfaceHolder
import com.core.video.ali.IjkPlayer
import com.core.video.videoplayer.player.AbstractPlayer
import com.core.video.videoplayer.player.BaseVideoView
import com.core.video.videoplayer.player.PlayerFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.video.VideoSize
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * The "exo" kernel: ExoPlayer where the device has an H.264 decoder; a host without decoders
 * (the JVM) plays through the ijk engine instead, which reads the same sources.
 */
class ExoPlayerFactory : PlayerFactory<AbstractPlayer> {
    /**
     * The decoder query runs on every call; a thrown query and a null answer both lead to
     * IjkPlayer.
     */
    override fun createPlayer(context: Context): AbstractPlayer =
        if (runCatching { MediaCodecUtil.getDecoderInfo(MimeTypes.VIDEO_H264, false, false) }.getOrNull() != null)
            ExoMediaPlayer(context) else IjkPlayer(context)
}

/** Adapts ExoPlayer to [AbstractPlayer]. */
class ExoMediaPlayer(private val context: Context) : AbstractPlayer(), Player.Listener {
    /**
     * Built on first use, so creating the adapter does no player work until a method touches
     * player.
     */
    private val player: ExoPlayer by lazy { ExoPlayer.Builder(context).build() }
    /**
     * True from prepareAsync2 until the next STATE_READY.
     */
    private var preparing = false

    override fun setListeners() = player.addListener(this)

    override fun setDataSource2(path: String, headers: MutableMap<String, String>) {
        val http = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
        // The key is matched exactly and removed from the caller's map, so it is sent once as the
        // user agent and not again as a header; the remaining entries become default request
        // properties.
        headers.remove("User-Agent")?.let { http.setUserAgent(it) }
        http.setDefaultRequestProperties(headers)
        // setMediaSource only stores the source; prepareAsync2 starts loading it.
        player.setMediaSource(DefaultMediaSourceFactory(DefaultDataSource.Factory(context, http)).createMediaSource(MediaItem.fromUri(path)))
    }

    override fun setDataSource3(fd: AssetFileDescriptor) {}

    override fun prepareAsync2() {
        preparing = true
        player.prepare()
    }

    /**
     * Playback begins only once the player is ready, so calling start2 earlier just records the
     * intent.
     */
    override fun start2() { player.playWhenReady = true }
    override fun pause2() { player.playWhenReady = false }
    override fun reset2() {
        player.stop()
        player.clearMediaItems()
    }

    override fun release() {
        player.removeListener(this)
        player.release()
    }

    /**
     * False while buffering even after start2, because the state is not READY then.
     */
    override fun isPlaying2() = player.playWhenReady && player.playbackState == Player.STATE_READY
    override fun seekTo2(time: Long) = player.seekTo(time)
    override fun getCurrentPosition2() = player.currentPosition
    /**
     * ExoPlayer reports a negative value while the duration is unknown, and that is reported here
     * as 0.
     */
    override fun getDuration2() = player.duration.coerceAtLeast(0)
    override fun getBufferPercentage() = player.bufferedPercentage
    override fun setSurface2(surface: Surface?) = player.setVideoSurface(surface)
    override fun setDisplay2(holder: SurfaceHolder) = player.setVideoSurfaceHolder(holder)
    /**
     * ExoPlayer has one volume, so the channels are averaged: 1.0 and 0.0 give 0.5.
     */
    override fun setVolume2(leftVolume: Float, rightVolume: Float) { player.volume = (leftVolume + rightVolume) / 2 }
    override fun setLooping2(isLooping: Boolean) {
        player.repeatMode = if (isLooping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    override fun setSpeed2(speed: Float) = player.setPlaybackSpeed(speed)
    override fun getSpeed2() = player.playbackParameters.speed
    override fun getTcpSpeed2() = 0L

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // For example, after prepareAsync2 the BUFFERING state is ignored and READY gives
            // onPrepared; a later stall gives BUFFERING_START and then, at READY, BUFFERING_END.
            Player.STATE_READY -> if (preparing) {
                preparing = false
                videoView.onPrepared()
                // Audio only: nothing will be rendered, so playing starts now.
                if (player.videoFormat == null) videoView.onInfo(IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
            } else videoView.onInfo(BaseVideoView.MEDIA_INFO_BUFFERING_END, 0)
            Player.STATE_BUFFERING -> if (!preparing) videoView.onInfo(BaseVideoView.MEDIA_INFO_BUFFERING_START, 0)
            Player.STATE_ENDED -> videoView.onPlayCompleted()
        }
    }

    override fun onRenderedFirstFrame() = videoView.onInfo(IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Non-positive sizes are dropped, so the view never receives a zero dimension.
        if (videoSize.width > 0 && videoSize.height > 0) videoView.onVideoSizeChanged(videoSize.width, videoSize.height)
    }

    /**
     * Every playback error reaches the view the same way, without the exception.
     */
    override fun onPlayerError(error: PlaybackException) = videoView.onPlayError()
}
