package ui.player

import androidx.databinding.ViewDataBinding
import com.core.video.videoplayer.player.BaseVideoView
import com.wandou.plan.xczj.R
import com.video.cotton.base.BaseAndroidOPiPActivity

class PlayStateListener(val activity: BaseAndroidOPiPActivity<ViewDataBinding>) : BaseVideoView.SimpleOnStateChangeListener() {
    /**
     * Keeps the picture-in-picture action in step with playback: state 3 offers pause, 4 play, 5
     * replay. Any other state leaves the current action in place.
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            3 -> {
                activity.addPipAction(
                    R.id.material_timepicker_ok_button,
                    "暂停",
                    2,
                    2
                )
            }

            4 -> {
                activity.addPipAction(
                    R.id.material_timepicker_view,
                    "播放",
                    1,
                    1
                )
            }

            5 -> {
                activity.addPipAction(
                    R.id.material_value_index,
                    "重新播放",
                    3,
                    3
                )
            }
        }
    }
}
