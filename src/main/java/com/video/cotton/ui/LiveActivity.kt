/*
 * Shows live channels as three swipeable pages, each with a text tab above it. Two parallel arrays
 * drive it: position i gives the tab label from tabTitles and the "type" argument for the
 * LiveFragment at that position from channelTypes. The tab layout is linked to the ViewPager2
 * after the adapter is set, so the tabs follow the pages. An ad manager is torn down in onDestroy.
 */
package com.video.cotton.ui

import ads.AdManager
import androidx.core.content.ContextCompat
import com.drake.serialize.intent.withArguments
import com.core.engine.base.EngineActivity
import com.core.engine.base.createFragmentAdapter
import com.video.cotton.databinding.ActivityLiveBinding
import com.video.cotton.fragment.LiveFragment
import com.wandou.plan.xczj.R
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab
import github.xuqk.kdtablayout.KDTabAdapter
import app.jalribex.PageSelectClickListener
import github.xuqk.kdtablayout.widget.KDTabIndicator
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class LiveActivity : EngineActivity<ActivityLiveBinding>(R.layout.activity_live) {

    /**
     * Must match channelTypes in length and order: the tab count comes from this array, while the
     * page count comes from channelTypes.
     */
    private val tabTitles = arrayOf(
        "央视",
        "卫视",
        "影院",
    )

    /**
     * These are passed as each page's "type" argument, for example index 1 pairs the label "卫视"
     * with "ws".
     */
    private val channelTypes = arrayOf(
        "cctv",
        "ws",
        "cinema",
    )

    /**
     * Lazy, so it is built only on first access; onDestroy calls destroy on it.
     */
    private val aDsController by lazy {
        AdManager(getActivityRef())
    }

    override fun initView() {
        initImmersionBarWithTitle(binding.titleBar)

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })

        binding.tabLayout.setContentAdapter(object : KDTabAdapter() {
            override fun getTabCount(): Int = tabTitles.size
            // Returning null draws no indicator, so selection shows only through text size, weight
            // and colour.
            override fun createIndicator(): KDTabIndicator? {
                return null
            }

            override fun createTab(i: Int): KDTab {
                return KDColorMorphingTextTab(appCompatActivity, tabTitles[i]).apply {
                    setHorizontalPadding(10.0f)
                    setSelectedBold(true)
                    setSelectedTextSize(18.0f)
                    setNormalTextSize(14.0f)
                    setSelectedTextColor(ContextCompat.getColor(appCompatActivity, R.color.textColor))
                    setNormalTextColor(ContextCompat.getColor(appCompatActivity, R.color.textWeakColor))
                    // Each tab gets its own listener that holds the binding and its position i.
                    setOnClickListener(PageSelectClickListener(binding, i))
                }
            }
        })

        val fragments = arrayListOf<LiveFragment>()
        channelTypes.forEach {
            fragments.add(LiveFragment().withArguments("type" to it))
        }

        binding.pagerLive.run {
            // A limit of 3, equal to the page count, keeps every page alive so that switching tabs
            // does not recreate fragments.
            offscreenPageLimit = fragments.size
            adapter = createFragmentAdapter(this@LiveActivity, fragments)
        }
        binding.tabLayout.setViewPager2(binding.pagerLive)
    }

    override fun onDestroy() {
        super.onDestroy()
        aDsController.destroy()
    }
}
