package ui.player

import android.os.Build
import com.core.video.videoplayer.player.BaseVideoView
import com.wandou.plan.xczj.R
import com.video.cotton.base.BaseAndroidOPiPActivity

class PlayStateListener(val activity: BaseAndroidOPiPActivity<*>) : BaseVideoView.SimpleOnStateChangeListener() {
    /**
     * Keeps the picture-in-picture action in step with playback: state 3 offers pause, 4 play, 5
     * replay. Any other state leaves the current action in place.
     */
    override fun onPlayStateChanged(playState: Int) {
        // The actions show only in the picture-in-picture window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !activity.isInPictureInPictureMode) return
        when (playState) {
            3 -> {
                BaseAndroidOPiPActivity.addPipAction(
                    activity,
                    R.drawable.pip_pause,
                    "暂停",
                    2,
                    2
                )
            }

            4 -> {
                BaseAndroidOPiPActivity.addPipAction(
                    activity,
                    R.drawable.pip_play,
                    "播放",
                    1,
                    1
                )
            }

            5 -> {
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
