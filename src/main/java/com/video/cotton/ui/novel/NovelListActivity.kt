/*
 * Shows a novel list screen with search and history buttons in its title bar, a NovelFragment in
 * fr_novel_container, and an interstitial ad one second after setup.
 */
package com.video.cotton.ui.novel

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.core.engine.base.EngineActivity
import com.drake.net.utils.scopeLife
import com.drake.net.utils.withMain
import com.video.cotton.databinding.ActivityNovelListBinding
import com.video.cotton.fragment.NovelFragment
import com.video.cotton.model.Api
import com.video.cotton.ui.novel.search.SearchBookActivity
import com.wandou.plan.xczj.R
import ads.AdManager
import com.drake.brv.listener.throttleClick
import kotlinx.coroutines.delay

class NovelListActivity :
    EngineActivity<ActivityNovelListBinding>(R.layout.activity_novel_list) {

    override fun initView() {
        initImmersionBarWithTitle(binding.llTopNovel)
        // Both buttons build an Intent with an empty extras array, so putExtras is skipped, and
        // throttleClick limits repeated taps.
        binding.llSearch.throttleClick {
            val context: Context = this@NovelListActivity
            val pairs = arrayOf<Pair<String, Any?>>()
            val intent = Intent(context, SearchBookActivity::class.java)
            if (pairs.isNotEmpty()) {
                intent.putExtras(bundleOf(*pairs))
            }
            // Starting from a non-Activity context needs a new task
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        binding.ivHistory.throttleClick {
            val context: Context = this@NovelListActivity
            val pairs = arrayOf<Pair<String, Any?>>()
            val intent = Intent(context, NovelActivity::class.java)
            if (pairs.isNotEmpty()) {
                intent.putExtras(bundleOf(*pairs))
            }
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        // Adds the fragment only when the container holds none, so a recreated activity keeps its
        // restored fragment instead of stacking a second one; commitNow applies it synchronously.
        if (supportFragmentManager.findFragmentById(R.id.fr_novel_container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fr_novel_container, NovelFragment())
                .commitNow()
        }
        // scopeLife ties the coroutine to the activity lifecycle, so the delay is cancelled if the
        // screen is destroyed within the second, and withMain then shows the ad on the main
        // thread.
        scopeLife {
            delay(1000)
            withMain {
                AdManager(activityRef).showInterstitial(Api.interstitial, null)
            }
        }
    }

}
