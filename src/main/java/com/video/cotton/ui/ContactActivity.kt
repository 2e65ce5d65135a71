package com.video.cotton.ui

import ads.AdManager
import android.text.Html
import com.core.engine.base.EngineActivity
import com.video.cotton.databinding.ActivityContactBinding
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R
import coroutines.delay
import titlebar.TitleBarClickListener

/**
 * The contact text comes from Api.contanct as HTML.
 */
class ContactActivity : EngineActivity<ActivityContactBinding>(R.layout.activity_contact) {

    /**
     * This is lazy so that the same AdManager shows the ads and is destroyed in onDestroy.
     */
    val aDsController by lazy {
        AdManager(
            activityRef
        )
    }

    override fun initView() {
        binding.apply {
            initStatusBar(titleBar)
            titleBar.b(object : TitleBarClickListener {
                override fun onLeftClick() {
                    finish()
                }
            })
            tvContact.text = Html.fromHtml(
                Api.contanct,
                Html.FROM_HTML_MODE_COMPACT
            )
            aDsController.showInterstitial(Api.interstitial2, null)
            // The native ad loads one second after the interstitial is requested.
            com.drake.net.utils.f(this@ContactActivity) {
                delay(1000)
                com.drake.net.utils.a {
                    aDsController.loadNativeAd(Api.nativeAd, binding.frAdContent, null)
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        aDsController.destroy()
    }
}
