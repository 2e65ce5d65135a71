package com.video.cotton.ui.novel

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.bumptech.glide.manager.g_2
import com.core.engine.base.EngineActivity
import com.drake.net.utils.c
import com.drake.net.utils.f
import com.video.cotton.databinding.ActivityNovelListBinding
import com.video.cotton.fragment.NovelFragment
import com.video.cotton.model.Api
import com.video.cotton.ui.novel.search.SearchBookActivity
import com.wandou.plan.xczj.R
import ads.AdManager
import click.throttleClick
import kotlinx.coroutines.delay

class NovelListActivity :
    EngineActivity<ActivityNovelListBinding>(R.layout.activity_novel_list) {

    override fun initView() {
        initImmersionBarWithTitle(binding.d)
        binding.c.throttleClick {
            val context: Context = this@NovelListActivity
            // No extras are passed, so the copy step below is skipped.
            val pairs = arrayOf<Pair<String, Any?>>()
            val intent = Intent(context, SearchBookActivity::class.java)
            if (pairs.isNotEmpty()) {
                g_2.E(intent, *pairs)
            }
            // Starting from a non-Activity context needs a new task
            if (context !is Activity) {
                g_2.s(intent)
            }
            context.startActivity(intent)
        }
        binding.b.throttleClick {
            val context: Context = this@NovelListActivity
            val pairs = arrayOf<Pair<String, Any?>>()
            val intent = Intent(context, NovelActivity::class.java)
            if (pairs.isNotEmpty()) {
                g_2.E(intent, *pairs)
            }
            // The context is always this Activity here, so no new-task flag is set.
            if (context !is Activity) {
                g_2.s(intent)
            }
            context.startActivity(intent)
        }
        // commitNow adds the fragment synchronously, before initView returns.
        supportFragmentManager.beginTransaction()
            .add(R.id.fr_novel_container, NovelFragment())
            .commitNow()
        f {
            // The ad load waits 1000 ms after the view is set up.
            delay(1000)
            c {
                AdManager(getHostActivity()).load(Api.adId(), null)
            }
        }
    }

}
