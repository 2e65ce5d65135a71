/*
 * Shows a ranking screen whose tabs and pages are built from categories fetched over the network.
 * initView sets up the title bar, the app bar listener, a tab strip and a ViewPager2. The tab
 * adapter reads the shared classifies list and the pager adapter reads the shared fragments list,
 * and both lists start empty. initData later fills both lists in step and then notifies both
 * adapters.
 */
package com.video.cotton.ui

import androidx.core.content.ContextCompat

import app.jalribex.AppBarOffsetListener
import app.ui.PageSwitchClickListener

import com.drake.serialize.intent.withArguments
import com.core.engine.base.EngineActivity
import com.core.engine.base.fragmentAdapter
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.video.cotton.bean.RankClassify
import com.video.cotton.databinding.ActivityRankBinding
import com.video.cotton.fragment.RankFragment
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R

import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab

import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.widget.KDTabIndicator

import kotlin.jvm.internal.Ref

class RankActivity : EngineActivity<ActivityRankBinding>(R.layout.activity_rank) {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Kept index-aligned with fragments: tab i shows classifies[i].type_name and page i is
     * fragments[i].
     */
    val classifies = ArrayList<RankClassify.Result>()
    val fragments = ArrayList<RankFragment>()

    override fun initView() {
        with(binding) {
            this.titleBar.also {
                initImmersionBarWithTitle(it)
            }.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    finish()
                }
            })

            // A boxed boolean, so the listener holds the flag by reference instead of receiving a
            // copied value.
            val appBarIsCollapsed = Ref.BooleanRef()
            this.appBar.addOnOffsetChangedListener(AppBarOffsetListener(appBarIsCollapsed, this))

            this.kdRank.setContentAdapter(object : KDTabAdapter() {
                override fun createTab(position: Int): KDTab {
                    KDColorMorphingTextTab(appCompatActivity, classifies[position].type_name).apply {
                        setHorizontalPadding(20f)
                        setSelectedBold(true)
                        setSelectedTextSize(18f)
                        setNormalTextSize(14f)
                        setSelectedTextColor(ContextCompat.getColor(appCompatActivity, R.color.text_color_white))
                        setNormalTextColor(ContextCompat.getColor(appCompatActivity, R.color.text_color_gray))
                        // Each tab's listener gets its own position, which ties the click to the
                        // page at the same index.
                        setOnClickListener(PageSwitchClickListener(this@with, position, 1))
                        return this
                    }
                }

                override fun getTabCount(): Int {
                    return classifies.size
                }

                // With a null indicator, the selected tab is marked only by its bold, larger,
                // white text.
                override fun createIndicator(): KDTabIndicator? {
                   return null
                }
            })

            // The adapter wraps the same list that initData fills later, so it is notified rather
            // than rebuilt.
            this.viewPager.adapter = fragmentAdapter(this@RankActivity, fragments)
            this.kdRank.setViewPager2(viewPager)
        }
    }

    override fun initData() {
        // Load the ranking categories and create one page per category
        scopeNetLife {
            // Only the first host is used; if the request fails, the steps below never run and
            // both lists stay empty.
            val classify = Get<RankClassify>("${Api.hostList[0]}/api/ranking/classify").await()
            classifies.addAll(classify.result)

            classifies.forEach {
                RankFragment().withArguments("type" to it.type).also {
                    fragments.add(it)
                }
            }
            with(binding) {
                // Keeps every page alive, e.g. 5 categories give a limit of 5. The guard skips
                // setting 0, which ViewPager2 rejects.
                if (fragments.isNotEmpty()) viewPager.offscreenPageLimit = fragments.size
                // Both adapters are refreshed only after both lists are complete, so the tab count
                // and page count agree.
                viewPager.adapter?.notifyDataSetChanged()
                kdRank.notifyDataSetChanged()
            }
        }
    }
}
