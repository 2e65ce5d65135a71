/*
 * Shows a comic home screen with a banner carousel above a four-column grid of sections, both
 * filled from one request made on each page refresh. initView registers the banner adapter and the
 * grid's item types, span sizes and click handling, which initData relies on when it binds fetched
 * data. Banners go into the shared banners list only on the first response that has any; every
 * response is flattened into title rows, item rows and one ad slot per section. Item clicks open
 * SearchComicActivity, passing the item title as mQuery.
 */
package com.video.cotton.fragment

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import ads.AdManager
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.core.engine.base.BaseFragment
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.utils.scope
import com.easyads.EasyAd
import com.video.cotton.adapter.NGBannerAdapter
import com.video.cotton.bean.NGBean
import com.video.cotton.databinding.FragmentComicBinding
import com.video.cotton.databinding.NovelAdItemBinding
import com.video.cotton.model.Api
import com.video.cotton.ui.comic.SearchComicActivity
import com.wandou.plan.xczj.R

class ComicFragment : BaseFragment<FragmentComicBinding>(R.layout.fragment_comic) {

    /**
     * The same list object is handed to NGBannerAdapter here and later to setDatas, so it is
     * filled in place and never replaced.
     */
    var banners = ArrayList<NGBean.Banner>()
    private val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(this)[HomeViewModel::class.java]
    }

    override fun initView() {
        homeViewModel.getComicRule()
        binding.banner.apply {
            addBannerLifecycleObserver(requireActivity())
            // Guarded so a banner that already has an adapter keeps it instead of getting a second
            // one.
            if (adapter == null) {
                setAdapter(NGBannerAdapter(requireActivity(), banners))
            }
        }
        val gridLayoutManager = GridLayoutManager(requireActivity(), 4).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // A negative position gets span 0 rather than a view-type lookup.
                    if (position < 0) return 0
                    // Landscape, title and ad rows fill all 4 columns and grid items take 1, so a
                    // section of 6 grid items fills one row plus 2 cells of the next.
                    return when (binding.recyclerType.bindingAdapter.getItemViewType(position)) {
                        R.layout.ng_land_item -> 4
                        R.layout.novel_title_item -> 4
                        R.layout.novel_ad_item -> 4
                        else -> 1
                    }
                }
            }
        }
        binding.recyclerType.apply {
            layoutManager = gridLayoutManager
            divider {
                setDivider(4, true)
                includeVisible = true
                orientation = DividerOrientation.GRID
            }.setup {
                addType<NGBean.Content>(R.layout.novel_title_item)
                // Model.type picks the layout: 4 is landscape, 6 is the ad slot that initData
                // appends, and any other value is a grid cell.
                addType<NGBean.Content.Model> {
                    when (type) {
                        4 -> R.layout.ng_land_item
                        6 -> R.layout.novel_ad_item
                        else -> R.layout.ng_grid_item
                    }
                }
                onBind {
                    // Ad rows request a native ad into frContainer on every bind, and only when
                    // the model carries an ad object.
                    if (itemViewType == R.layout.novel_ad_item) {
                        val binding = getBinding<NovelAdItemBinding>()
                        val ad = getModel<NGBean.Content.Model>().ad
                        if (ad != null) {
                            (ad as AdManager).loadNativeAd(
                                Api.native,
                                binding.frContainer,
                                null
                            )
                        }
                    }
                }
                R.id.item.onClick {
                    when (itemViewType) {
                        R.layout.ng_grid_item,
                        R.layout.ng_land_item,
                            -> {
                            val m = getModel<NGBean.Content.Model>()
                            // The clicked item's title becomes the mQuery extra for the search
                            // screen.
                            val pairs = arrayOf<Pair<String, Any?>>("mQuery" to m.title)
                            val context = this@ComicFragment.context
                            startActivity(
                                if (context != null) {
                                    Intent(context, SearchComicActivity::class.java).apply {
                                        putExtras(bundleOf(*pairs))
                                    }
                                } else {
                                    Intent()
                                }
                            )
                        }

                        // A section title opens the search screen with no query extra.
                        R.layout.novel_title_item -> {
                            val context = this@ComicFragment.context
                            startActivity(
                                if (context != null) {
                                    Intent(context, SearchComicActivity::class.java)
                                } else {
                                    Intent()
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        binding.page.onRefresh {
            scope {
                // Only the first entry of hostList is used as the host.
                val response = Get<NGBean>(Api.hostList[0] + "/api/literature/cartoon").await()
                // Banners are filled only while the list is still empty, so later refreshes never
                // add duplicate banners or extra ad banners.
                if (banners.isEmpty() && response.banners.isNotEmpty()) {
                    with(banners) {
                        addAll(response.banners)
                        // The ad banner goes at a random index from 0 to the original banner count
                        // minus one, so it never lands at the end. It is added only when a native
                        // ad id is set and EasyAd.adSwitch returns true.
                        if (Api.native.isNotEmpty() && EasyAd.adSwitch == true) {
                            add(
                                response.banners.indices.random(),
                                NGBean.Banner(title = "广告", ad = AdManager(activityRef), type = 2)
                            )
                        }
                    }
                    binding.banner.setDatas(banners)
                }
                // Each section adds its Content as a title row, then its models, then one type 6
                // ad model, so sections of 3 and 5 models give 1+3+1+1+5+1 = 12 rows.
                val arr = arrayListOf<Any>()
                response.contents.forEach { content ->
                    arr.add(content)
                    arr.addAll(content.models)
                    // native ad slot after each section
                    arr.add(
                        NGBean.Content.Model(type = 6, ad = AdManager(activityRef))
                    )
                }
                // The trailing lambda returns false, marking that there is no further page to
                // load.
                addData(arr) { false }
            }
        }.showLoading()
    }
}
