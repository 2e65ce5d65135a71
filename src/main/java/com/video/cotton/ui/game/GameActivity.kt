/*
 * Shows games from stored rules of type 3 as tabbed pages, and runs a keyword search whose results
 * replace the tabs. initView reads the rules: the row titled "搜索" becomes the search rule, and
 * every other row becomes a tab and a GameFragment. Both the search button and the debounced text
 * flow call searchData. That call hides the tab strip and pager and fills the result list.
 * Clearing the text, either by typing or through the back handler, makes the flow restore the
 * tabs.
 */
package com.video.cotton.ui.game

import android.net.Uri
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.drake.brv.listener.throttleClick
import ads.AdManager
import app.data.BoxStoreHolder
import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.widget.KDTabIndicator
import org.jsoup.Jsoup
import org.seimicrawler.xpath.JXDocument
import com.core.engine.base.EngineActivity
import com.core.engine.base.viewPager2Adapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.logcat.LogCat
import com.drake.net.Get
import com.drake.net.utils.debounce
import com.drake.net.utils.launchIn
import com.drake.net.utils.scopeDialog
import com.drake.serialize.intent.openActivity
import com.drake.serialize.intent.withArguments
import com.drake.tooltip.dialog.BubbleDialog
import com.drake.tooltip.toast
import com.lxj.xpopup.util.KeyboardUtils
import com.video.cotton.bean.DBRule
import com.video.cotton.bean.DBRule_
import com.video.cotton.bean.GameBean
import com.video.cotton.databinding.ActivityGameBinding
import com.video.cotton.fragment.GameFragment
import com.video.cotton.model.Api
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.tab.KDColorClipTextTab
import io.objectbox.kotlin.query
import kotlinx.coroutines.flow.distinctUntilChanged
import com.wandou.plan.xczj.R
import java.util.ArrayList

class GameActivity : EngineActivity<ActivityGameBinding>(R.layout.activity_game) {

    /**
     * Kept index-aligned with fragments, so tab position i labels page i.
     */
    private val tabTitles: ArrayList<String> = arrayListOf()
    private val fragments: ArrayList<GameFragment> = arrayListOf()

    /**
     * Replaced in initView by the rule titled "搜索". searchData reads the request settings from its
     * linked searchRule target and the per-item selectors from this object.
     */
    private var searchRule = DBRule()
    /**
     * Created on first use, and shown by scopeDialog for as long as a search request runs.
     */
    private val bubbleDialog by lazy {
        BubbleDialog(this)
    }
    override fun initView() {
        initImmersionBarWithTitle(binding.llGame)
        binding.ivBack.throttleClick { finish() }
        binding.tvSearchGame.throttleClick {
            val keyword = binding.editSearch.text?.toString().orEmpty()
            if (keyword.isEmpty()) {
                toast("请输入搜索词")
            } else {
                KeyboardUtils.hideSoftInput(binding.editSearch)
                searchData(keyword)
            }
        }
        val gameTypes = BoxStoreHolder.ruleBox().query {
            equal(DBRule_.type, 3L)
        }.find()
        // With no type-3 rules (HomeFragment seeds them at start), the tabs, the pager, the back
        // handler and the interstitial are all left unset.
        if (gameTypes.isEmpty()) return
        for (i in gameTypes.indices) {
            val header = gameTypes[i]
            // A title match moves the rule into searchRule instead of adding a tab. If several
            // rows match, the last one wins.
            if (header.title == "搜索") {
                searchRule = header
            } else {
                tabTitles.add(header.title)
                val frg = GameFragment().apply {
                    withArguments("rule" to header)
                }
                fragments.add(frg)
            }
        }
        binding.tabLayout.apply {
            val adapter = object : KDTabAdapter() {
                override fun getTabCount(): Int = tabTitles.size

                override fun createTab(position: Int): KDTab {
                    // activity is the host activity as given by EngineActivity. The tab colours
                    // switch between orange and black_255 on selection.
                    return KDColorClipTextTab(activity, tabTitles[position]).apply {
                        setHorizontalPadding(8f)
                        setSelectedBold(true)
                        selectedTextSize = 18f
                        normalTextSize = 14f
                        setResizeWithFontSize(true)
                        selectedTextColor = ContextCompat.getColor(activity, R.color.orange)
                        normalTextColor = ContextCompat.getColor(activity, R.color.black_255)
                        setOnClickListener {
                            // Passing false jumps straight to the page with no scroll animation.
                            binding.pagerGame.setCurrentItem(position, false)
                        }
                    }
                }

                override fun createIndicator(): KDTabIndicator? = null

            }
            setContentAdapter(adapter)
        }
        with(binding) {
            pagerGame.apply {
                // ViewPager2 rejects a limit of 0, so the limit is set only when there are pages.
                // Keeping every page alive means switching tabs does not rebuild fragments.
                if (fragments.isNotEmpty()) offscreenPageLimit = fragments.size
                adapter =
                    viewPager2Adapter(this@GameActivity, fragments)
            }
            tabLayout.setViewPager2(binding.pagerGame)
        }
        // Registered only after the tabs are built, so the early return above leaves the system
        // back behaviour unchanged.
        onBackPressedDispatcher.addCallback(onBackPressCallback)
        AdManager(activityRef).showInterstitial(Api.interstitial, null)
    }

    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // While results are shown, back does not close the screen. It empties the text, which
            // the debounced flow in initData turns into restoring the tabs and pager.
            if (binding.stateGameHome.isVisible) {
                binding.editSearch.setText("")
            } else {
                finish()
            }
        }
    }

    /**
     * Called by both the search button and the text flow. It swaps the view to the result state
     * before the request, so a failure still leaves the tabs hidden.
     */
    private fun searchData(keyword: String) {
        binding.stateGameHome.isVisible = true
        binding.tabLayout.isVisible = false
        binding.pagerGame.isVisible = false
        scopeDialog(bubbleDialog) {
            // This local shadows the field, which is why the item selectors below are reached
            // through this@GameActivity.
            val searchRule = searchRule.searchRule.target
            // The keyword is percent-encoded and appended to the end of the rule URL.
            val url = searchRule.url + Uri.encode(keyword)
            val response = Get<String>(url) {
                searchRule.headersRule.forEach { header ->
                    addHeader(header.headKey, header.headValue)
                }
            }.await()
            val document = Jsoup.parse(response, url)
            // Each node matched by ruleLinkList becomes one GameBean.
            val chapterElements = JXDocument.create(document).selN(searchRule.ruleLinkList)
            val list = arrayListOf<GameBean>()
            chapterElements.forEach {
                val node = it
                // A missing node gives an empty string rather than null, so every GameBean gets
                // non-null fields.
                var link = node.selOne(this@GameActivity.searchRule.page_rule)?.toString() ?: ""
                if (this@GameActivity.searchRule.linkPrefix.isNotEmpty() && !link.startsWith("http")) {
                    link = this@GameActivity.searchRule.linkPrefix + link  // 动态加载前缀
                }
                val title = node.selOne(this@GameActivity.searchRule.name_rule)?.toString() ?: ""
                val pic = node.selOne(this@GameActivity.searchRule.pic_rule)?.toString() ?: ""
                val stringBuffer = StringBuffer()
                // Every match is joined with a trailing space, so "A" and "B" become "A B ".
                node.sel(this@GameActivity.searchRule.description_rule).forEach {
                    stringBuffer.append("${it.toString()} ")
                }
                var description = stringBuffer.toString()
                list.add(GameBean(pic, title, link, description))
            }
            // No matched items shows the empty state. The catch below turns any request or parse
            // failure into the error state.
            if (list.isNotEmpty()) {
                binding.stateGameHome.showContent()
                binding.recyclerGameHome.models = list
            } else binding.stateGameHome.showEmpty()
        }.catch {
            LogCat.e("出错：$it")
            binding.stateGameHome.showError()
        }
    }

    override fun initData() {
        binding.recyclerGameHome.linear().setup {
            addType<GameBean>(R.layout.game_item)
            // Uses the clicked row's url and title as the extras for GameWebActivity.
            onClick(R.id.game_item) {
                val model = getModel<GameBean>(layoutPosition)
                this@GameActivity.openActivity<GameWebActivity>(
                    "url" to model.url,
                    "gameName" to model.title
                )
            }
        }

        // distinctUntilChanged stops the same text from being searched twice in a row. A cleared
        // field brings back the tab browsing view.
        binding.editSearch.debounce()
            .distinctUntilChanged()
            .launchIn(activity) {
                if (it.isNotEmpty()) searchData(it)
                else {
                    binding.stateGameHome.isVisible = false
                    binding.tabLayout.isVisible = true
                    binding.pagerGame.isVisible = true
                }
            }
    }
}
