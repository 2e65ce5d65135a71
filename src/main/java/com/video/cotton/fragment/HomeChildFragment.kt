/*
 * Builds one tab of the home feed for the category named by tagName, using home data held in an
 * activity-shared view model. initData observes that data and installs a refresh handler. The
 * handler's first page turns the matching entry into banner, shortcut and category rows, and later
 * pages fetch more videos from Api.indexUrl. Every page is a flat list of VideoData rows, and
 * initView renders them in a six-span grid, choosing layout and span per row and routing clicks to
 * the player and other screens. The resumed flag, switched in onPause and onResume, decides
 * whether bound rows load their native ads.
 */
package com.video.cotton.fragment

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.core.engine.base.EngineLazyFragment
import com.core.video.videoplayer.player.BaseVideoView
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.utils.scope
import com.drake.net.utils.scopeLife
import com.drake.serialize.intent.bundle
import com.drake.serialize.intent.openActivity
import com.drake.tooltip.dialog.BubbleDialog
import com.easyads.EasyAd
import com.video.cotton.adapter.HomeBannerAdapter
import com.video.cotton.bean.Banner
import com.video.cotton.bean.MoreVideo
import com.video.cotton.bean.VideoData
import com.video.cotton.bean.Vidoe
import com.video.cotton.databinding.FragmentHomeChildBinding
import com.video.cotton.databinding.HomeBannerBinding
import com.video.cotton.databinding.HomeCommonBinding
import com.video.cotton.databinding.HomeHotBinding
import com.video.cotton.databinding.NovelAdItemBinding
import com.video.cotton.model.Api
import com.video.cotton.ui.LiveActivity
import com.video.cotton.ui.PlayActivity
import com.video.cotton.ui.RankActivity
import com.video.cotton.ui.ShortActivity
import com.video.cotton.ui.RecordActivity
import com.video.cotton.ui.SearchActivity
import com.video.cotton.ui.ShareActivity
import com.video.cotton.ui.comic.ComicListActivity
import com.video.cotton.ui.novel.NovelListActivity
import com.wandou.plan.xczj.R
import com.wandou.plan.xczj.R as OctopusR
import ads.AdManager
import com.drake.brv.listener.throttleClick
import app.ui.BannerClickListener
import player.PlayerManager

class HomeChildFragment: EngineLazyFragment<FragmentHomeChildBinding>(R.layout.fragment_home_child),
    DefaultLifecycleObserver {
    /**
     * Category key read from the fragment arguments, with "tuijian" used when none is given. It
     * selects the home data entry, is sent as the type parameter for later pages, and switches
     * several layout options in initView.
     */
    private val tagName: String by bundle("tuijian")
    /**
     * True only between onResume and onPause. onBind reads it when its lifecycle coroutine runs,
     * so a row bound while the fragment is paused skips its native ad until it is bound again.
     */
    var resumed=false
    /**
     * Banner list kept across refreshes. The first page clears and refills it, so repeated
     * refreshes do not pile up banners or inserted ads.
     */
    private val banners= arrayListOf<Banner>()
    /**
     * Obtained from the activity's ViewModelProvider, so every fragment hosted by the same
     * activity shares one HomeViewModel and its loaded home data.
     */
    private val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }
    private val progressBar by lazy {
        BubbleDialog(requireContext(), "加载中...")
    }

    override fun initData() {
        // Inside the main screen the home data is already there; elsewhere (ShortActivity) it is fetched here.
        if (homeViewModel.getHomeData().value == null) homeViewModel.getHomeDataList()
        // The observer runs again for each new value, and each run replaces the refresh handler
        // with one that captures the latest matching item. An empty list is ignored and leaves the
        // screen as it was.
        homeViewModel.getHomeData().observe(this) {
            if (it.isNotEmpty()) {
                // A tag missing from the home data shows the empty state.
                val item = it.firstOrNull { data -> data.type == tagName }
                if (item == null) {
                    binding.refreshLayout.showEmpty()
                    return@observe
                }
                // index is the refresh layout's page number. It is 1 for a pull-to-refresh or for
                // the initial showLoading, and it rises with each load-more.
                binding.refreshLayout.onRefresh {
                    scope {
                        val remoteData = mutableListOf<VideoData?>()
                        if (index == 1) {
                            // Without banners no banner row is added, so the page starts with the
                            // shortcut row or the first category.
                            if (item.banners.isNotEmpty()) {
                                banners.clear()
                                banners.addAll(item.banners)
                                // insert a native ad at a random position of the banner list
                                if (Api.native.isNotEmpty() && EasyAd.adSwitch) {
                                    // The index comes from item.banners, which is the same size as
                                    // banners at this point, so the ad goes before an existing
                                    // banner and never at the end. With three banners it lands at
                                    // 0, 1 or 2. The isNotEmpty check above keeps indices
                                    // non-empty, so random() cannot throw.
                                    val rand = item.banners.indices.random()
                                    val tad = Banner(
                                        title = "广告",
                                        ad = AdManager(hostActivityRef),
                                        type = 2
                                    )
                                    banners.add(rand, tad)
                                }
                                // Span 6 makes the banner row fill the whole six-column grid built
                                // in initView.
                                remoteData.add(
                                    VideoData(
                                        type = 4,
                                        spanCount = 6,
                                        banners = banners
                                    )
                                )
                            }
                            // Only the "tuijian" tab gets the type 5 row, which initView maps to
                            // R.layout.home_tag.
                            if (tagName == "tuijian") {
                                remoteData.add(VideoData(type = 5, spanCount = 6))
                            }
                            // Each category becomes rows according to its layout field. Layout 1
                            // gives one type 1 row (home_hot), and anything else gives one type 2
                            // row (home_common). The exception is the category matched below in
                            // the "tuijian" tab, which expands into a title row plus one type 3
                            // cell per video.
                            item.list.forEach {
                                if (it.layout==1){
                                    remoteData.add(
                                        VideoData(
                                            type = 1,
                                            spanCount = 6,
                                            title = it.cat_name,
                                            videos = it.vidoes,
                                            ad = AdManager(hostActivityRef)
                                        )
                                    )
                                }else{
                                    if (tagName == "tuijian" && it.cat_name=="猜你喜欢") {
                                        remoteData.add(VideoData(type = 0, spanCount = 6,title=it.cat_name))
                                        // Each cell spans 2 of 6, so three cells fill a row: seven
                                        // videos give two full rows and one lone cell. The id is
                                        // turned into a String here so the item click can pass it
                                        // on unchanged.
                                        it.vidoes.forEach { media ->
                                            remoteData.add(
                                                VideoData(
                                                    type = 3,
                                                    spanCount = 2,
                                                    id = media.id.toString(),
                                                    pic = media.pic,
                                                    title = media.title
                                                )
                                            )
                                        }
                                    }else{
                                        remoteData.add(
                                            VideoData(
                                                type = 2,
                                                spanCount = 6,
                                                title = it.cat_name,
                                                videos = it.vidoes,
                                                ad = AdManager(hostActivityRef)
                                            )
                                        )
                                    }

                                }
                            }
                        }else{
                            // Page 2 is the first load-more page, so it opens with a title row
                            // carrying the same fixed text used to pick the expanded category on
                            // page 1. Later pages append straight below it.
                            if (index ==2){
                                remoteData.add(VideoData(type = 0,spanCount=6,title="猜你喜欢"))
                            }
                            // The request runs inside the refresh scope and suspends on await
                            // until the page arrives. If await throws, nothing below runs for this
                            // page.
                            val list: MoreVideo =
                                Get<MoreVideo>(Api.indexUrl) {
                                    param("type", tagName)
                                    param("page", index)
                                }.await()
                            list.forEach {
                                remoteData.add(
                                    VideoData(
                                        type = 3,
                                        spanCount = 2,
                                        id = it.id,
                                        pic = it.pic,
                                        title = it.title
                                    )
                                )
                            }
                            // Every load-more page ends with a full-width ad row, so one ad
                            // follows each batch of cells.
                            remoteData.add(VideoData(type=6,spanCount = 6,ad= AdManager(hostActivityRef)))
                        }

                        // more pages can be loaded up to page 160
                        addData(remoteData){
                            index <=160
                        }
                    }
                }.showLoading()


            }
        }
    }

    override fun initView() {
        binding.apply {
            // Only the "duanju" tab shows the top bar with its search and history entries, after
            // passing it to initImmersionBarWithTitle. Every other tag sets it to GONE, so it
            // takes no space.
            llTopNovel.visibility = if (tagName=="duanju") {
                initImmersionBarWithTitle(llTopNovel)
                llSearch.throttleClick {
                    openActivity<SearchActivity>()
                }
                ivHistory.throttleClick {
                    openActivity<RecordActivity>()
                }
                View.VISIBLE
            } else {
                View.GONE
            }
            refreshLayout.apply {
                // Load-more is enabled only for "tuijian" and "duanju", so other tags never get
                // past page 1 and never call the index request. "duanju" also cannot be pulled to
                // refresh and relies on the initial showLoading.
                setEnableLoadMore(tagName=="tuijian"||tagName=="duanju")
                setEnableRefresh(tagName!="duanju")
            }
            val layoutManager = GridLayoutManager(requireContext(), 6).apply {
                spanSizeLookup = (object : GridLayoutManager.SpanSizeLookup() {
                    // Each row reports its own spanCount out of six: 6 for full-width rows and 2
                    // for grid cells. A negative position has no model and gets 0.
                    override fun getSpanSize(position: Int): Int {
                        if (position < 0) return 0
                        val item = homeRecycler.bindingAdapter.getModel<VideoData>(position)
                        return item.spanCount
                    }
                })
            }
            homeRecycler.layoutManager=layoutManager
            homeRecycler.setup {
                // The row type picks the layout, and type 0 or any unlisted type falls back to the
                // title item layout.
                addType<VideoData> {
                    when(type){
                        1 -> R.layout.home_hot
                        2 -> R.layout.home_common
                        3 -> R.layout.home_like_item
                        4 -> R.layout.home_banner
                        5 -> R.layout.home_tag
                        6 -> R.layout.novel_ad_item
                        else -> R.layout.home_title_item
                    }
                }
                // onCreate runs once per new view holder, so nested grids, dividers, adapters and
                // listeners are built here once, and onBind only changes their data.
                onCreate {
                    when(itemViewType){
                        R.layout.home_banner->{
                            getBinding<HomeBannerBinding>().banner.apply {
                                addBannerLifecycleObserver(requireActivity())
                                // The banner starts with an empty list, and onBind supplies the
                                // real banners through setDatas.
                                setAdapter(HomeBannerAdapter(requireActivity(), emptyList()))
                                setOnBannerListener(BannerClickListener(this@HomeChildFragment))
                            }
                        }
                        R.layout.home_common->{
                            getBinding<HomeCommonBinding>().recyclerCommon.apply {
                                // Videos in a common row sit three per row with a divider of 4 on
                                // every side, outer edges included.
                                grid(3)
                                divider {
                                    setDivider(4)
                                    orientation = DividerOrientation.GRID
                                    startVisible = true
                                    endVisible = true
                                }
                                setup {
                                    addType<Vidoe>(R.layout.home_item)
                                    onClick(OctopusR.id.item) {
                                        val vidoe = this@setup.getModel<Vidoe>(modelPosition)
                                        val playerManager = PlayerManager.getInstance()
                                        // The shared player is paused and released, and casting is
                                        // reset, before PlayActivity opens, so playback started
                                        // elsewhere does not carry on behind the new screen.
                                        playerManager.pause()
                                        playerManager.release()
                                        BaseVideoView.isCasting = false
                                        openActivity<PlayActivity>("videoId" to vidoe.id.toString())
                                    }
                                }
                            }
                        }
                        R.layout.home_hot->{
                            getBinding<HomeHotBinding>().recyclerHot.apply {
                                // The hot row uses two columns instead of three, and its click
                                // handling matches the common row.
                                grid(2)
                                divider {
                                    setDivider(4)
                                    orientation = DividerOrientation.GRID
                                    startVisible = true
                                    endVisible = true
                                }
                                setup {
                                    addType<Vidoe>(R.layout.home_hot_item)
                                    onClick(OctopusR.id.item) {
                                        val vidoe = this@setup.getModel<Vidoe>(modelPosition)
                                        val playerManager = PlayerManager.getInstance()
                                        playerManager.pause()
                                        playerManager.release()
                                        BaseVideoView.isCasting = false
                                        openActivity<PlayActivity>("videoId" to vidoe.id.toString())
                                    }
                                }
                            }
                        }
                    }
                }
                onBind {
                    when(itemViewType){
                        R.layout.home_banner->{
                            // Banner data is pushed on every bind, since a recycled holder may now
                            // show a different banner row.
                            getBinding<HomeBannerBinding>().banner.setDatas(getModel<VideoData>().banners)
                        }
                        R.layout.home_common->{
                            val data = getModel<VideoData>()
                            val commonBinding = getBinding<HomeCommonBinding>()
                            // The ad is requested inside a lifecycle-bound coroutine and only
                            // while resumed is true. data.ad is typed more loosely than AdManager,
                            // hence the cast, and a row without an ad loads nothing.
                            scopeLife {
                                if (resumed) {
                                    data.ad?.let {
                                        (it as AdManager).loadNativeAd(Api.native, commonBinding.frContainer, null)
                                    }
                                }
                            }
                            // The nested grid's models are replaced on each bind, so a recycled
                            // holder shows this row's videos.
                            commonBinding.recyclerCommon.bindingAdapter.models = data.videos
                        }
                        R.layout.home_hot->{
                            val data = getModel<VideoData>()
                            val hotBinding = getBinding<HomeHotBinding>()
                            scopeLife {
                                if (resumed) {
                                    data.ad?.let {
                                        (it as AdManager).loadNativeAd(Api.native, hotBinding.frContainer, null)
                                    }
                                }
                            }
                            hotBinding.recyclerHot.bindingAdapter.models = data.videos
                        }
                        // The type 6 row holds only the native ad container, which is filled under
                        // the same resumed check.
                        R.layout.novel_ad_item->{
                            val data = getModel<VideoData>()
                            val adBinding = getBinding<NovelAdItemBinding>()
                            scopeLife {
                                if (resumed) {
                                    data.ad?.let {
                                        (it as AdManager).loadNativeAd(Api.native, adBinding.frContainer, null)
                                    }
                                }
                            }
                        }
                    }
                }
                // A click on a grid cell's item view opens PlayActivity with that cell's id, after
                // the same player shutdown the nested grids use.
                onClick(OctopusR.id.item) {
                    val data = getModel<VideoData>()
                    val playerManager = PlayerManager.getInstance()
                    playerManager.pause()
                    playerManager.release()
                    BaseVideoView.isCasting = false
                    openActivity<PlayActivity>("videoId" to data.id)
                }
                // These ids belong to shortcut views, and each opens its screen with no extras.
                onClick(R.id.ll_pk) {
                    openActivity<NovelListActivity>()
                }
                onClick(R.id.ll_short_video) {
                    openActivity<ComicListActivity>()
                }
                onClick(R.id.ll_live) {
                    openActivity<LiveActivity>()
                }
                onClick(R.id.ll_share) {
                    openActivity<ShareActivity>()
                }
                onClick(R.id.ll_rank) {
                    openActivity<RankActivity>()
                }
                onClick(R.id.ll_game) { openActivity<com.video.cotton.ui.game.GameActivity>() }
                onClick(R.id.ll_duanju) {
                    openActivity<ShortActivity>()
                }
            }
        }
    }

    override fun onPause() {
        super<EngineLazyFragment>.onPause()
        // Clearing the flag stops rows bound while the fragment is paused from requesting native
        // ads.
        resumed = false
    }

    override fun onResume() {
        super<EngineLazyFragment>.onResume()
        // Setting the flag after super.onResume lets later binds load their ads again. Rows that
        // are already bound are not reloaded.
        resumed = true
    }
}
