/*
 * Builds a novel home screen with a banner carousel on top and a four-column grid of section
 * titles, book entries and ad slots below. initView asks the view model to load the novel rule,
 * builds the banner adapter over the shared banners list, and sets up the grid's item types, span
 * sizes, ad binding and click routing. initData registers a refresh handler that fetches the novel
 * feed, fills the banners in place, flattens each section into grid rows and hands them to the
 * page layout. The refresh handler is registered before showLoading is called.
 */
package com.video.cotton.fragment

import ads.AdManager
import app.playback.listeners.MultiCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.core.engine.base.BaseFragment
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.utils.scope
import com.drake.serialize.intent.openActivity
import com.easyads.EasyAd
import com.video.cotton.adapter.NGBannerAdapter
import com.video.cotton.bean.NGBean
import com.video.cotton.databinding.FragmentNovelBinding
import com.video.cotton.databinding.NovelAdItemBinding
import com.video.cotton.model.Api
import com.video.cotton.ui.novel.NovelViewModel
import com.video.cotton.ui.novel.search.SearchBookActivity
import com.wandou.plan.xczj.R

class NovelFragment : BaseFragment<FragmentNovelBinding>(R.layout.fragment_novel) {

    /**
     * Scoped to this fragment through ViewModelProvider and created on first access, which is the
     * loadNovelRule call in initView.
     */
    private val novelViewModel by lazy {
        ViewModelProvider(this).get(NovelViewModel::class.java)
    }

    /**
     * The same list instance is given to NGBannerAdapter and later filled by the refresh handler,
     * so the adapter sees the fetched banners without being rebuilt.
     */
    private val banners = ArrayList<NGBean.Banner>()

    override fun initView() {
        novelViewModel.loadNovelRule()
        binding.apply {
            banner.addBannerLifecycleObserver(requireActivity())
            // Only attaches an adapter and listener when the banner has none, so running this
            // again does not replace them.
            if (banner.adapter == null) {
                banner.setAdapter(NGBannerAdapter(requireActivity(), banners))
                banner.setOnBannerListener(MultiCallback(this@NovelFragment, 0))
            }
            recyclerType.layoutManager = GridLayoutManager(requireActivity(), 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        if (position < 0) return 0
                        // Titles, landscape items and ads take the whole row
                        return when (recyclerType.bindingAdapter.getItemViewType(position)) {
                            // With four columns, a plain grid item takes one cell, so four of them
                            // share a row while each full-width type fills a row alone.
                            R.layout.ng_land_item, R.layout.novel_ad_item, R.layout.novel_title_item -> 4
                            else -> 1
                        }
                    }
                }
            }
            recyclerType.divider {
                setDivider(4)
                includeVisible = true
                orientation = DividerOrientation.GRID
            }.setup {
                addType<NGBean.Content>(R.layout.novel_title_item)
                // Model layouts are chosen by type: 1 and unlisted values give a grid cell, 4 a
                // landscape row, and 6 an ad slot, which is the type initData gives the trailing
                // ad model of each section.
                addType<NGBean.Content.Model> {
                    when (type) {
                        1 -> R.layout.ng_grid_item
                        4 -> R.layout.ng_land_item
                        6 -> R.layout.novel_ad_item
                        else -> R.layout.ng_grid_item
                    }
                }
                onBind {
                    when (itemViewType) {
                        R.layout.novel_ad_item -> {
                            getBinding<NovelAdItemBinding>().run {
                                val ad = getModel<NGBean.Content.Model>().ad
                                // The ad is cast to AdManager and loads the native ad into
                                // frContainer on every bind of this item.
                                if (ad != null) {
                                    (ad as AdManager).loadNativeAd(Api.native, frContainer, null)
                                }
                            }

                        }
                    }
                }
                // Grid and landscape taps open search with the model title passed as mQuery; title
                // taps open search with no query; other view types do nothing here.
                onClick(com.wandou.plan.xczj.R.id.item) {
                    when (itemViewType) {
                        R.layout.ng_grid_item, R.layout.ng_land_item -> {
                            val model = getModel<NGBean.Content.Model>()
                            openActivity<SearchBookActivity>("mQuery" to model.title)
                        }

                        R.layout.novel_title_item -> {
                            openActivity<SearchBookActivity>()
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        binding.apply {
            page.onRefresh {
                scope {
                    val bean = Get<NGBean>(Api.hostList[0] + "/api/Literature/Novel").await()
                    // Banners are added only while the list is still empty, so later refreshes
                    // keep the first set. Example: three fetched banners give indices 0..2, so the
                    // ad banner lands at position 0, 1 or 2 and is never last.
                    if (banners.isEmpty() && bean.banners.isNotEmpty()) {
                        banners.addAll(bean.banners)
                        // Put an ad banner at a random position when ads are available
                        if (Api.native.isEmpty().not() && EasyAd.adSwitch)
                            banners.add(
                                bean.banners.indices.random(),
                                NGBean.Banner(title = "\u5e7f\u544a", ad = AdManager(activityRef), type = 2)
                            )
                        banner.setDatas(banners)
                    }
                    // Example: sections with 3 and 2 models flatten to title, 3 models, ad, title,
                    // 2 models, ad, which is 9 items in all.
                    val list = ArrayList<Any>()
                    for (content in bean.contents) {
                        list.add(content)
                        content.models.forEach {
                            list.add(it)
                        }
                        // Each section ends with an ad slot
                        list.add(NGBean.Content.Model(type = 6, ad = AdManager(activityRef)))
                    }
                    // The false result tells the page layout that no further page follows this
                    // list.
                    addData(list) { false }
                }
            }
            page.showLoading()
        }
    }

    companion object {
        const val START_INDEX = 0
    }
}
