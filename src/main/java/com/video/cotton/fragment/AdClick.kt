package com.video.cotton.fragment

import com.drake.brv.BindingAdapter
import com.easyads.EasyAd
import com.lxj.xpopup.core.BasePopupView
import com.video.cotton.model.Api
import com.video.cotton.weight.AdTipPopup
import java.util.Date
import com.lxj.xpopup.core.PopupInfo

internal class AdClick(private val fragment: DetailsFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(it: BindingAdapter.BindingViewHolder, viewId: Int) {
        // the ad tip is shown only when an interval is set, ads are available and the interval has passed
        if (Api.oldFeedbackTime == 0L || !EasyAd.adSwitch || !(Api.isNotSameDay(Date(Api.mgTime)) && (System.currentTimeMillis() / 1000) - Api.oldCgTime >= Api.oldFeedbackTime)) {
            fragment.putCui()
        } else {
            // throws when the fragment is not attached
            fragment.requireActivity()
            val config = PopupInfo()
            // The tip's callback loads reward video type 0, which later runs putCui.
            val popup: BasePopupView = AdTipPopup(fragment.requireActivity(), 1, AdTipCallback(fragment))
            popup.popupInfo = config
            popup.show()
        }
    }

}
