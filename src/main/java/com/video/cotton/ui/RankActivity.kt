package com.video.cotton.ui

import androidx.core.content.ContextCompat

import app.jalribex.AppBarOffsetListener
import app.ui.PageSwitchClickListener

import com.bumptech.glide.manager.g_2
import com.core.engine.base.EngineActivity
import com.core.engine.base.fragmentAdapter
import com.drake.net.Get
import com.drake.net.utils.b
import com.video.cotton.bean.RankClassify
import com.video.cotton.databinding.ActivityRankBinding
import com.video.cotton.fragment.RankFragment
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R

import titlebar.TitleBarClickListener

import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab

import tab.TabAdapter
import tabpage.TabPage

import kotlin.jvm.internal.Ref

class RankActivity : EngineActivity<ActivityRankBinding>(R.layout.activity_rank) {
    companion object {
        const val defaultIndex = 0
    }

    val classifies = ArrayList<RankClassify.Result>()
    val fragments = ArrayList<RankFragment>()

    override fun initView() {
        with(getBinding()) {
            this.d.also {
                initImmersionBarWithTitle(it)
            }.b(object : TitleBarClickListener {
                override fun onLeftClick() {
                    finish()
                }
            })

            // A mutable holder the listener can update; it starts false.
            val appBarIsCollapsed = Ref.BooleanRef()
            this.a.addOnOffsetChangedListener(AppBarOffsetListener(appBarIsCollapsed, this))

            this.b.setContentAdapter(object : TabAdapter {
                override fun createTab(position: Int): KDTab {
                    KDColorMorphingTextTab(getAppCompatActivity(), classifies[position].type_name).apply {
                        setHorizontalPadding(20f)
                        setSelectedBold(true)
                        setSelectedTextSize(18f)
                        setNormalTextSize(14f)
                        setSelectedTextColor(ContextCompat.getColor(getAppCompatActivity(), R.color.text_color_white))
                        setNormalTextColor(ContextCompat.getColor(getAppCompatActivity(), R.color.text_color_gray))
                        setOnClickListener(PageSwitchClickListener(this@with, position, 1))
                        return this
                    }
                }

                override fun getTabCount(): Int {
                    // The tab count follows classifies, which is empty until initData adds the
                    // categories. Indexing by position in createTab relies on that count.
                    return classifies.size
                }

                override fun createTabPage(): TabPage? {
                   return null
                }
            })

            // fragments is still empty here; initData fills it once the categories load.
            this.c.adapter = fragmentAdapter(this@RankActivity, fragments)
            this.b.setViewPager2(c)
        }
    }

    override fun initData() {
        // Load the ranking categories and create one page per category
        b.a {
            // Only the first host in the list is used.
            val classify = Get<RankClassify>("${Api.getHostList2()[0]}/api/ranking/classify").await()
            classifies.addAll(classify.result)

            // One fragment is made per category in the same order, so tab position N and page
            // position N refer to the same category.
            classifies.forEach {
                RankFragment().apply {
                    g_2.F(this, "type" to it.type)
                }.also {
                    fragments.add(it)
                }
            }
            with(getBinding()) {
                // Every category page is kept alive, so swiping between them does not recreate
                // fragments.
                c.offscreenPageLimit = fragments.size
                b.e()
            }
        }
    }
}
