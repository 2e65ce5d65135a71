package callback

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.video.cotton.ui.PlayActivity

/** When the danmaku popup closes, playback resumes if the popup paused it. */
class DanmuPopupCallback(private val activity: PlayActivity) : XPopupCallback {
    override fun onDismiss(popupView: BasePopupView) {
        if (activity.pausedByPopup) {
            activity.pausedByPopup = false
            activity.binding.videoView.resume()
        }
    }
}
