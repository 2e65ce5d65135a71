// Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java, Android native only, not served here):
// the player interface and its listeners.
package tv.danmaku.ijk.media.player

/**
 * Unlike ijkplayer, this interface has no playback calls or listener setters, such as start().
 */
interface IMediaPlayer {
    val videoWidth: Int
    val videoHeight: Int

    fun interface OnPreparedListener { fun onPrepared(mp: IMediaPlayer) }
    fun interface OnCompletionListener { fun onCompletion(mp: IMediaPlayer) }
    fun interface OnBufferingUpdateListener { fun onBufferingUpdate(mp: IMediaPlayer, percent: Int) }
    fun interface OnErrorListener { fun onError(mp: IMediaPlayer, what: Int, extra: Int): Boolean }
    fun interface OnInfoListener { fun onInfo(mp: IMediaPlayer, what: Int, extra: Int): Boolean }
    fun interface OnVideoSizeChangedListener {
        fun onVideoSizeChanged(mp: IMediaPlayer, width: Int, height: Int, sar_num: Int, sar_den: Int)
    }

    companion object {
        const val MEDIA_INFO_VIDEO_RENDERING_START = 3
    }
}
