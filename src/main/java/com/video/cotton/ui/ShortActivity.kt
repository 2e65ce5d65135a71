package com.video.cotton.ui

import ads.AdManager
import android.content.Intent
import click.throttleClick
import com.bumptech.glide.manager.g_2
import com.core.engine.base.EngineActivity
import com.drake.net.utils.b
import com.drake.net.utils.c
import com.video.cotton.databinding.ActivityShortBinding
import com.video.cotton.fragment.HomeChildFragment
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R
import kotlinx.coroutines.delay

class ShortActivity : EngineActivity<ActivityShortBinding>(R.layout.activity_short) {

    private val adsController by lazy {
        AdManager(activityRef)
    }

    override fun initView() {
        binding.apply {
            initImmersionBarWithTitle(llTopNovel)
            llSearch.throttleClick {
                startActivity(Intent(this@ShortActivity, SearchActivity::class.java))
            }
            ivHistory.throttleClick {
                startActivity(Intent(this@ShortActivity, RecordActivity::class.java))
            }
        }
        binding.run {
            supportFragmentManager.beginTransaction()
                .add(R.id.fr_short, HomeChildFragment().also { g_2.F(it, "tagName" to "duanju") }).commitNow()
        }
        // The interstitial is requested only when this flag is set, and only after a 2000 ms
        // delay.
        if (MainViewModel.duanjuPlugInAdsEnabled) {
            b.f(this) {
                delay(2000L)
                c {
                    adsController.showInterstitial(Api.getInterstitial2(), null)
                }
            }
        }
    }

    /**
     * The ad controller is released after the activity's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        adsController.destroy()
    }

}
