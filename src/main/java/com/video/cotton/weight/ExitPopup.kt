/*
 * Shows a centered exit prompt with the app name, a native ad and two buttons. Exit closes every
 * activity in the current task through finishAffinity, and cancel just closes the prompt.
 */
package com.video.cotton.weight

import android.app.Activity
import android.content.Context
import ads.AdManager
import com.drake.brv.listener.throttleClick
import com.lxj.xpopup.core.CenterPopupView
import com.video.cotton.databinding.PopupExitBinding
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R
import java.lang.ref.SoftReference

class ExitPopup(context: Context) : CenterPopupView(context) {

    /**
     * Set once, on the first onCreate, and only read to build the ad manager.
     */
    private var activityRef: SoftReference<Activity>? = null

    private var adHelper: AdManager? = null

    override fun getImplLayoutId() = R.layout.popup_exit

    override fun onCreate() {
        if (null == activityRef) {
            activityRef = SoftReference(activity)
        }
        val popupExitBinding = PopupExitBinding.bind(popupImplView)
        popupExitBinding.name = context.resources.getString(R.string.app_name)
        popupExitBinding.tvExit.throttleClick {
            activity.finishAffinity()
        }
        popupExitBinding.tvCancel.throttleClick {
            dismiss()
        }
        val frAd = popupExitBinding.frContainer
        activityRef?.let {
            adHelper = AdManager(it)
        }
        // The ad loads into frContainer, and no callback is passed.
        adHelper?.loadNativeAd(Api.native, frAd, null)
    }
}
