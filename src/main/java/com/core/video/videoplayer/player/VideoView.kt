/*
 * Plays a sniffed source in a player view whose engine is chosen per source: Exo when the type is
 * "exo", Ijk otherwise. Playback either starts straight from the source URL or waits for
 * LocalProxyManager to hand back a proxy URL. The paused flag has two uses: it re-pauses a start
 * that happens while paused, and it drives pausing and resuming when the screen is left or
 * re-entered. Releasing the view also releases the proxy manager, and seeks and proxy ranges are
 * passed on to a StandardVideoController.
 */
package com.core.video.videoplayer.player

import android.content.Context
import android.util.AttributeSet
import com.core.video.bean.SniffBean
import com.core.video.cache.LocalProxyManager
import com.core.video.help.PlayerInitializer
import com.core.video.videocontroller.StandardVideoController
import com.core.video.ali.IjkPlayerFactory
import com.core.video.exo.ExoPlayerFactory

//代理视频View
class VideoView: BaseVideoView<AbstractPlayer> {
    //是否已暂停
    var paused = false
        private set

    fun setPause(paused: Boolean){
        this.paused = paused
        // 后台播放 off: leaving the screen (not for the PiP window) pauses what plays; coming back plays it on.
        if (PlayerInitializer.Play.playEnabled || scanForActivity(context)?.isInPictureInPictureMode == true) return
        if (paused) { pausedAway = isPlaying; pause() } else if (pausedAway) { pausedAway = false; resume() }
    }
    /**
     * Records whether playback was running when setPause(true) paused it, so setPause(false)
     * resumes only playback that it paused itself.
     */
    private var pausedAway = false

    override fun getBufferedMax(): Int {
        val def = super.getBufferedMax()
        val myPort = LocalProxyManager.segmentCount
        // Reports the larger of the base value and the proxy's segment count; e.g. base 100 and
        // segmentCount 250 give 250.
        return if (myPort > def){
            myPort
        }else{
            def
        }
    }

    override fun release() {
        super.release()
        // The proxy manager is released after the player, so every release of this view ends both.
        LocalProxyManager.release()
    }

    override fun seekTo(time: Long) {
        super.seekTo(time)
        // The controller must be a StandardVideoController; it gets the seek time through
        // setDmSeek.
        videoController?.run {
            (this as StandardVideoController).setDmSeek(time)
        }
    }

    fun startPlay(bean: SniffBean, index: Long, episodesIndex: Int, isDirect: Boolean, call: ((url: String) -> Unit)?){
        // The old player and proxy are released before a new factory is set.
        release()
        setPlayerFactory(if (bean.type == "exo") ExoPlayerFactory() else IjkPlayerFactory())
        if(isDirect){
            call?.invoke(bean.url)
            setUrl(bean.url, bean.header)
            start()
            if(paused){
                // Start still runs while paused; the pause is posted 500 ms later and checks the
                // flag again, so an unpause within that time wins.
                postDelayed({ if (this.paused) pause() }, 500L)
            }
        }else{
            val proxyTime = PlayerInitializer.Play.getSkipTime()
            // The skip time replaces the requested position only when skipping is on and the
            // position is earlier; e.g. skip 90000 with index 30000 starts at 90000, and index
            // 120000 stays 120000.
            startPosition = if (PlayerInitializer.Play.isSkipEnabled() && index < proxyTime) proxyTime else index
            // The first callback receives the proxy URL and then plays it as the direct path does;
            // the second passes ranges to the controller's VOD progress.
            LocalProxyManager.proxy(bean, episodesIndex, { proxyUrl->
                call?.invoke(proxyUrl)
                setUrl(proxyUrl, bean.header)
                start()
                if(paused){
                    postDelayed({ if (this.paused) pause() }, 500L)
                }
            }, { ranges->
                videoController?.run {
                    (this as StandardVideoController).setVodProgress(ranges)
                }
            })
        }
    }
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    companion object {
        const val defaultValue = 0
    }
}
