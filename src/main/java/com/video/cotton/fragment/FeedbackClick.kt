/*
 * Handles a feedback click in the details list by opening the feedback screen directly or by first
 * offering a reward ad. When a feedback interval is set and ads are on, an ad tip of kind 4 is
 * shown if isNotSameDay(Date(Api.mgTime)) holds and at least feedbackTime seconds have passed
 * since fTime. That tip's callback runs reward type 1, which stamps fTime and opens the same
 * screen. In every other case FeedBackActivity starts at once, with the video, source and series
 * names as extras.
 */
package com.video.cotton.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import com.drake.brv.BindingAdapter
import com.easyads.EasyAd
import com.lxj.xpopup.core.BasePopupView
import com.video.cotton.model.Api
import com.video.cotton.ui.FeedBackActivity
import com.video.cotton.weight.AdTipPopup
import java.util.Date
import com.lxj.xpopup.core.PopupInfo

internal class FeedbackClick(private val fragment: DetailsFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(it: BindingAdapter.BindingViewHolder, viewId: Int) {
        // A zero feedback interval or unavailable ads opens feedback at once, with no ad tip.
        val canInvoke = if (Api.feedbackTime == 0L || !EasyAd.adSwitch) {
            true
        } else {
            (Api.isNotSameDay(Date(Api.mgTime)) && (System.currentTimeMillis() / 1000) - Api.fTime >= Api.feedbackTime)
                .not()
        }
        if (!canInvoke) {
            // throws when the fragment is not attached
            fragment.requireContext()
            val config = PopupInfo()
            val popup: BasePopupView = AdTipPopup(fragment.requireContext(), 4, FeedbackAdCallback(fragment))
            popup.popupInfo = config
            popup.show()
        } else {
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
    }

}
