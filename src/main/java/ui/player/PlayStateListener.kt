package ui.player

import android.os.Build
import com.core.video.videoplayer.player.BaseVideoView
import com.wandou.plan.xczj.R
import com.video.cotton.base.BaseAndroidOPiPActivity

class PlayStateListener(val activity: BaseAndroidOPiPActivity<*>) : BaseVideoView.SimpleOnStateChangeListener() {
    /**
     * Keeps the picture-in-picture action in step with playback: playing offers pause, paused
     * play, completed replay. Any other state leaves the current action in place.
     */
    override fun onPlayStateChanged(playState: Int) {
        // The actions show only in the picture-in-picture window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !activity.isInPictureInPictureMode) return
        when (playState) {
            BaseVideoView.STATE_PLAYING -> {
                BaseAndroidOPiPActivity.addPipAction(
                    activity,
                    R.drawable.pip_pause,
                    "暂停",
                    2,
                    2
                )
            }

            BaseVideoView.STATE_PAUSED -> {
                BaseAndroidOPiPActivity.addPipAction(
                    activity,
                    R.drawable.pip_play,
                    "播放",
                    1,
                    1
                )
            }

            BaseVideoView.STATE_PLAYBACK_COMPLETED -> {
                BaseAndroidOPiPActivity.addPipAction(
                    activity,
                    R.drawable.pip_replay,
                    "重新播放",
                    3,
                    3
                )
            }
        }
    }
}
