/*
 * Hosts a HomeChildFragment tagged "duanju" and wires the search and history views to
 * SearchActivity and RecordActivity. When MainViewModel.duanjuPlugInAdsEnabled is set, it shows an
 * interstitial two seconds after setup through a lazily created AdManager, which onDestroy
 * releases.
 */
package com.video.cotton.ui

import ads.AdManager
import android.content.Intent
import com.drake.brv.listener.throttleClick
import com.drake.serialize.intent.withArguments
import com.core.engine.base.EngineActivity
import com.drake.net.utils.scopeLife
import com.drake.net.utils.withMain
import com.video.cotton.databinding.ActivityShortBinding
import com.video.cotton.fragment.HomeChildFragment
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R
import kotlinx.coroutines.delay

class ShortActivity : EngineActivity<ActivityShortBinding>(R.layout.activity_short) {

    private val adsController by lazy {
        AdManager(getActivityRef())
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
            // A recreated activity gets the fragment back from the FragmentManager, so adding it
            // again would stack a second copy.
            if (supportFragmentManager.findFragmentById(R.id.fr_short) == null) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fr_short, HomeChildFragment().withArguments("tagName" to "duanju")).commitNow()
            }
        }
        if (MainViewModel.duanjuPlugInAdsEnabled) {
            // The lifecycle-bound scope cancels the pending ad if the screen is destroyed within
            // the delay.
            scopeLife {
                delay(2000L)
                withMain {
                    adsController.showInterstitial(Api.interstitial, null)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adsController.destroy()
    }

}
