/*
 * Handles the result of a reward video for the details fragment, branching on the reward type
 * fixed at construction. It does nothing once the fragment is detached. Otherwise it dismisses the
 * progress bar, and only when showAd is true does it grant the reward: type 1 opens feedback, type
 * 0 applies putCui and refreshes the old cg time, and any other type unlocks downloading.
 */
package com.video.cotton.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import com.drake.tooltip.toast
import com.video.cotton.model.Api
import com.video.cotton.ui.FeedBackActivity

internal class RewardVideoCallback(private val fragment: DetailsFragment, private val rewardType: Int) : (Boolean) -> Unit {
    override fun invoke(showAd: Boolean) {
        // the view model is read before the result is handled, its value is not used
        fragment.viewModel
        // Checking isAdded keeps startActivity and the progress bar from being used on a fragment
        // that is no longer attached.
        if (fragment.isAdded) {
            fragment.progressBar.dismiss()
            if (showAd) {
                when (rewardType) {
                    1 -> {
                        // Stamping fTime in seconds restarts the interval FeedbackClick compares
                        // with feedbackTime.
                        Api.fTime = System.currentTimeMillis() / 1000
                        val model = fragment.viewModel
                        val pairs = arrayOf<Pair<String, Any?>>(
                            "videoName" to model.videoData.title,
                            "sourceName" to model.detail.curPlayer.name,
                            "seriesName" to model.videoData.seriesName
                        )
                        val context = fragment.context
                        val intent = if (context != null) {
                            Intent(context, FeedBackActivity::class.java).apply {
                                if (pairs.isNotEmpty()) {
                                    putExtras(bundleOf(*pairs))
                                }
                            }
                        } else {
                            Intent()
                        }
                        fragment.startActivity(intent)
                    }
                    0 -> {
                        fragment.putCui()
                        Api.refreshOldCgTime()
                    }
                    else -> {
                        toast("限时解锁下载功能")
                        // The time is stored in seconds, the same unit the other Api interval
                        // stamps use.
                        Api.oldDownTime = System.currentTimeMillis() / 1000
                    }
                }
            }
        }
    }

}
