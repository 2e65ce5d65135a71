package player

import com.core.video.videoplayer.player.BaseVideoView
import java.lang.ref.WeakReference

/**
 * The video view that plays now, so a screen can pause and release it before it opens the player
 * screen for another video.
 */
object PlayerManager {
    private var current: WeakReference<BaseVideoView<*>>? = null

    @JvmStatic
    fun getInstance() = this

    fun add(view: BaseVideoView<*>) {
        current = WeakReference(view)
    }

    fun pause() {
        current?.get()?.pause()
    }

    fun release() {
        current?.get()?.release()
        current = null
    }
}
