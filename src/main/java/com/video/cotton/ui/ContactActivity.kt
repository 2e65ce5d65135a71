/*
 * Shows contact text from Api.contanct, rendered from HTML, and runs two ads. An interstitial is
 * requested as soon as the view is set up, and a native ad is loaded into frAdContent one second
 * later. Both go through one lazily built AdManager, which is released in onDestroy.
 */
package com.video.cotton.ui

import ads.AdManager
import android.text.Html
import com.core.engine.base.EngineActivity
import com.drake.net.utils.scopeLife
import com.drake.net.utils.withMain
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.video.cotton.databinding.ActivityContactBinding
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R
import kotlinx.coroutines.delay

class ContactActivity : EngineActivity<ActivityContactBinding>(R.layout.activity_contact) {

    /**
     * Created on first use in initView; the interstitial, the delayed native ad and onDestroy all
     * use this same instance.
     */
    val aDsController by lazy {
        AdManager(
            activityRef
        )
    }

    override fun initView() {
        binding.apply {
            initStatusBar(titleBar)
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    finish()
                }
            })
            tvContact.text = Html.fromHtml(
                Api.contanct,
                Html.FROM_HTML_MODE_COMPACT
            )
            aDsController.showInterstitial(Api.interstitial, null)
            // The delay runs in a lifecycle-bound scope, so leaving within the first second
            // cancels it and the native ad never loads. withMain keeps the ad view work on the
            // main thread.
            this@ContactActivity.scopeLife {
                delay(1000)
                withMain {
                    aDsController.loadNativeAd(Api.native, binding.frAdContent, null)
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        aDsController.destroy()
    }
}
