/*
 * Builds the home screen: a tab strip and a ViewPager2 of child fragments, one per home data item
 * whose is_show is 1, plus search, classify, download and history buttons and a banner for the
 * newest watch record. initView installs the tab adapter and pager adapter over the shared
 * homeItems and fragments lists before any data arrives. initData later fills those same lists
 * when the HomeViewModel data emits, then notifies both adapters. The page callback, the tab
 * adapter and the button handlers all read homeItems by pager position, so page index i and
 * homeItems[i] must stay in the same order. The banner query runs on the IO dispatcher, and its
 * result is applied to the views afterwards.
 */
package com.video.cotton.fragment

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.data.BoxStoreHolder
import app.ui.HideViewRunnable
import app.ui.PageSwitchClickListener
import androidx.viewpager2.widget.ViewPager2
import com.core.engine.base.EngineLazyFragment
import com.core.engine.base.fragmentChildAdapter
import com.core.video.videoplayer.player.BaseVideoView
import com.drake.brv.listener.throttleClick
import com.drake.net.utils.scopeLife
import com.drake.net.utils.withIO
import com.drake.serialize.intent.withArguments
import com.video.cotton.bean.DBVideoData_
import com.video.cotton.bean.HomeDataList
import com.video.cotton.databinding.FragmentHomeBinding
import com.video.cotton.ui.ClassifyActivity
import com.video.cotton.ui.DownActivity
import com.video.cotton.ui.MainViewModel
import com.video.cotton.ui.PlayActivity
import com.video.cotton.ui.RecordActivity
import com.video.cotton.ui.SearchActivity
import com.video.cotton.ui.comic.ComicRecordActivity
import com.video.cotton.ui.comic.SearchComicActivity
import com.video.cotton.ui.novel.NovelActivity
import com.video.cotton.ui.novel.search.SearchBookActivity
import com.wandou.plan.xczj.R
import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.KDTabIndicator
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab
import io.objectbox.kotlin.query
import player.PlayerManager

class HomeFragment : EngineLazyFragment<FragmentHomeBinding>(R.layout.fragment_home) {

    /**
     * Both view models come from ViewModelProvider(requireActivity()), so they are scoped to the
     * host activity, not to this fragment.
     */
    private val homeViewModel: HomeViewModel by lazy { ViewModelProvider(requireActivity())[HomeViewModel::class.java] }
    private val mainViewModel: MainViewModel by lazy { ViewModelProvider(requireActivity())[MainViewModel::class.java] }
    /**
     * The tab count, the page-change callback and the search and history handlers all read this
     * list at call time; the observer replaces it with each emission.
     */
    var homeItems: List<HomeDataList.HomeDataItem> = emptyList()
    /**
     * The pager adapter keeps this same list instance, so fragments added here reach the pager
     * after notifyDataSetChanged. Entry i is built from homeItems[i].
     */
    val fragments = ArrayList<Fragment>()
    override fun initData() {
     // The loading state stays until the observer switches to content or to empty.
     binding.homeState.showLoading()
        homeViewModel.getHomeDataList()
        homeViewModel.getGameRule()
        homeViewModel.getHomeData()
            .observe(this) {
                val tempHomeItems = it as HomeDataList
                // For example, if three items arrive and one has is_show 0, only two tabs and two
                // pages are built.
                val filteredList = tempHomeItems.filter { item -> item.is_show == 1 }
                homeItems= filteredList

                for (item in homeItems) {
                    // The type picks the page: "comic" and "novel" get their own fragments, and
                    // any other type becomes a HomeChildFragment with the type passed as its
                    // "tagName" argument.
                    fragments.add(when (item.type) {
                        "comic" -> ComicFragment()
                        "novel" -> NovelFragment()
                        else -> HomeChildFragment().withArguments("tagName" to item.type)
                    })
                }
                binding.apply {
                    if(fragments.isNotEmpty()){
                        // The limit is set to the page count, so with 4 pages all 4 stay created
                        // beside the visible one.
                        homePager.offscreenPageLimit= fragments.size
                        homePager.adapter?.notifyDataSetChanged()
                        homeTab.notifyDataSetChanged()
                        homeState.showContent()
                    } else {
                        // This is reached when the filter removes every item.
                        homeState.showEmpty()
                    }

                }
            }

    }

    override fun initView() {
        val binding = binding
        val decorView = binding.llTop
        initImmersionBarWithTitle(decorView)
        binding.homePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // This indexes homeItems by pager position. The only branch that shows ivDown is
                // "tuijian", and the only branch that shows llClassify is the fallback.
                when(homeItems[position].type){
                    "tuijian"->{
                        binding.tvSearch.hint= getString(R.string.search_tip)
                        binding.llClassify.visibility=View.GONE
                        binding.ivDown.visibility=View.VISIBLE
                    }
                    "novel"->{
                        binding.tvSearch.hint= getString(R.string.seek_novel)
                        binding.llClassify.visibility=View.GONE
                        binding.ivDown.visibility=View.GONE
                    }
                    "comic"->{
                        binding.tvSearch.hint= getString(R.string.seek_comic)
                        binding.llClassify.visibility=View.GONE
                        binding.ivDown.visibility=View.GONE

                    }
                    else->{
                        binding.llClassify.visibility=View.VISIBLE
                        binding.tvSearch.hint= getString(R.string.search_tip)
                        binding.ivDown.visibility=View.GONE


                    }
                }
            }
        })
        // createTab and getTabCount read homeItems when called, so after
        // homeTab.notifyDataSetChanged the tabs follow the filtered list.
        binding.homeTab.setContentAdapter(object : KDTabAdapter() {
            override fun createTab(i: Int): KDTab {
                val colorMorphingTextTab = KDColorMorphingTextTab(
                    requireContext(),
                    homeItems[i].name
                )
                colorMorphingTextTab.setHorizontalPadding(10f)
                colorMorphingTextTab.setSelectedBold(true)
                colorMorphingTextTab.setSelectedTextSize(18f)
                colorMorphingTextTab.setNormalTextSize(14f)
                colorMorphingTextTab.setSelectedTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        2131099723
                    )
                )
                colorMorphingTextTab.setNormalTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        2131099712
                    )
                )
                // Each tab gets a PageSwitchClickListener built from the binding, its own index
                // and 0.
                colorMorphingTextTab.setOnClickListener(PageSwitchClickListener(binding, i, 0))

                return colorMorphingTextTab
            }

            // Returning null means no indicator is supplied.
            override fun createIndicator(): KDTabIndicator? {
              return  null
            }

            override fun getTabCount(): Int {
                return homeItems.size
            }

        })
        // The adapter receives the fragments list while it is still empty; pages appear once
        // initData adds to the list and notifies.
        binding.homePager.adapter = fragmentChildAdapter(
            this,
            fragments
        )
        // Links the tab strip to the pager, so the selected tab and the current page stay in step.
        binding.homeTab.setViewPager2(binding.homePager)
        binding.llSearch.throttleClick {
            // Before the data arrives homeItems is empty, so the click does nothing instead of
            // indexing an empty list.
            if(homeItems.isNotEmpty()){
                val activityClass = when (homeItems[binding.homePager.currentItem].type) {
                    "comic" -> SearchComicActivity::class.java
                    "novel" -> SearchBookActivity::class.java
                    else -> SearchActivity::class.java
                }
                // With no context attached, startActivity gets an Intent that has no target
                // component.
                val context = this@HomeFragment.context
                startActivity(
                    if (context != null) Intent(context, activityClass) else Intent()
                )

            }

        }
        binding.llClassify.throttleClick {
            val context = this@HomeFragment.context
            startActivity(if (context != null) Intent(context, ClassifyActivity::class.java) else Intent())
        }
        binding.ivDown.throttleClick {
            val context = this@HomeFragment.context
            startActivity(if (context != null) Intent(context, DownActivity::class.java) else Intent())
        }
        binding.ivHistory.throttleClick {
            if(homeItems.isNotEmpty()){
                // History also depends on the current page: comic and novel pages open their own
                // record screens, and every other type opens RecordActivity.
                val activityClass = when (homeItems[binding.homePager.currentItem].type) {
                    "comic" -> ComicRecordActivity::class.java
                    "novel" -> NovelActivity::class.java
                    else -> RecordActivity::class.java
                }
                val context = this@HomeFragment.context
                startActivity(
                    if (context != null) Intent(context, activityClass) else Intent()
                )

            }


        }
     // scopeLife ties this coroutine to the fragment lifecycle. The ObjectBox query runs inside
     // withIO, and the banner views are updated once it returns.
     scopeLife {
         val data=
            withIO {
                BoxStoreHolder.videoDataBox()
                    .query {
                        // Only rows with isRecord true are kept, sorted by createTime descending,
                        // so data.first() is the most recent record.
                        equal(DBVideoData_.isRecord, true)
                        orderDesc(DBVideoData_.createTime)
                    }
                    .find()
            }
                if(data.isNotEmpty()){
                    val videoDbData=data.first()
                    // The R.string.real_look template is filled with the record's title,
                    // seriesName and time, in that order.
                    binding.tvReal.text=String.format(resources.getString(R.string.real_look),videoDbData.title,videoDbData.seriesName,videoDbData.time)
                    binding.ivClose.throttleClick {
                        binding.llReal.visibility = View.GONE

                    }
                    binding.llReal.throttleClick {
                        // The shared PlayerManager is paused and released, and
                        // BaseVideoView.isCasting is cleared, before PlayActivity opens.
                        val playerManager = PlayerManager.getInstance()
                        playerManager.pause()
                        playerManager.release()
                        BaseVideoView.isCasting = false
                        val context = this@HomeFragment.context
                        val intent = if (context != null) {
                            Intent(context, PlayActivity::class.java).also {
                                // PlayActivity receives the record's videoId under the "videoId"
                                // key.
                                it.putExtras(bundleOf("videoId" to videoDbData.videoId))
                            }
                        } else {
                            Intent()
                        }
                        startActivity(intent)
                    }
                    binding.llReal.visibility=View.VISIBLE
                    // A HideViewRunnable built from the binding is posted to run 8000 ms after the
                    // banner becomes visible.
                    binding.llReal.postDelayed(HideViewRunnable(binding), 8000)
                }

        }

    }
}
