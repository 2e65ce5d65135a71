/*
 * Comic list screen: it sets an immersive title bar, opens the search and history screens on
 * throttled taps, hosts one ComicFragment in its container, and shows an interstitial ad one
 * second after opening.
 */
package com.video.cotton.ui.comic

import ads.AdManager
import com.drake.brv.listener.throttleClick
import com.core.engine.base.EngineActivity
import com.core.engine.utils.startActivity
import com.drake.net.utils.scopeLife
import com.drake.net.utils.withMain
import com.video.cotton.databinding.ActivityComicListBinding
import com.video.cotton.fragment.ComicFragment
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R
import kotlinx.coroutines.delay

class ComicListActivity : EngineActivity<ActivityComicListBinding>(R.layout.activity_comic_list) {

    override fun initView() {
        binding.apply {
            initImmersionBarWithTitle(llTopComic)
            // Throttled clicks drop quick repeat taps, so a double tap does not launch the same
            // screen twice.
            llSearch.throttleClick {
                startActivity<SearchComicActivity>()
            }
            ivHistory.throttleClick {
                startActivity<ComicRecordActivity>()
            }
            /**
             * 显示fragment
             */
            if (supportFragmentManager.findFragmentById(R.id.fr_comic_container) == null) {
                // The fragment is added only when the container is empty, so a recreated activity
                // keeps its restored fragment instead of stacking a second one.
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fr_comic_container, ComicFragment())
                    .commitNow()
            }
            // show an interstitial ad one second after the screen opens
            scopeLife {
                delay(1000)
                withMain {
                    AdManager(activityRef).showInterstitial(Api.interstitial, null)
                }

            }
        }
    }

}
