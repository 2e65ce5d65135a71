/*
 * Shows a paged list of games scraped from a website described by a DBRule, above a row of
 * category tabs taken from the same page. Each load of the refresh layout fetches currentUrl with
 * the rule's headers and parses it with the rule's XPath selectors. It adds the GameBean items and
 * stores the next-page link back in currentUrl for the following load. Tapping a game opens
 * GameWebActivity either directly or after a reward video, whose reward time the tap handler reads
 * back through Api. currentUrl and tags are public fields that GameTagClickListener receives
 * through this fragment.
 */
package com.video.cotton.fragment

import ads.AdManager
import app.ui.GameTagClickListener
import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.widget.KDTabIndicator
import org.jsoup.Jsoup
import org.seimicrawler.xpath.JXDocument
import androidx.core.content.ContextCompat
import com.core.engine.base.EngineLazyFragment
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.logcat.LogCat
import com.drake.net.Get
import com.drake.net.utils.scopeDialog
import com.drake.serialize.intent.bundle
import com.drake.serialize.intent.openActivity
import com.drake.tooltip.dialog.BubbleDialog
import com.easyads.EasyAd
import com.lxj.xpopup.XPopup
import com.video.cotton.bean.DBListRule
import com.video.cotton.bean.DBRule
import com.video.cotton.bean.DBSearchRule
import com.video.cotton.bean.GameBean
import com.video.cotton.bean.GameTagBean
import com.video.cotton.databinding.FragmentGameBinding
import com.video.cotton.model.Api
import com.video.cotton.ui.game.GameWebActivity
import com.video.cotton.weight.AdTipPopup
import com.wandou.plan.xczj.R
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab
import org.jsoup.nodes.Element
import java.util.Date

class GameFragment :
    EngineLazyFragment<FragmentGameBinding>(R.layout.fragment_game) {

    /**
     * Read from the fragment arguments; it supplies the search, list and item selectors plus the
     * prefix for relative links.
     */
    private val rule: DBRule by bundle()

    /**
     * URL the next load fetches: empty until the first refresh seeds it from the search rule, then
     * overwritten by each next-page link found.
     */
    @JvmField var currentUrl = ""

    /** URL of the first page shown in the list. */
    private var firstPageUrl = ""

    /** Next-page URL last stored in currentUrl by paging. */
    private var advancedUrl = ""

    /**
     * Backs the tab row; index 0 is always the "全部" entry holding the search URL, and parsed
     * categories follow it.
     */
    @JvmField val tags = ArrayList<GameTagBean>()

    /**
     * Lazy because requireContext only works once the fragment is attached; this one is shown by
     * scopeDialog during each page load.
     */
    private val bubbleDialog: BubbleDialog by lazy {
        BubbleDialog(requireContext())
    }

    /**
     * Shown while a reward video is being loaded and dismissed in its callback.
     */
    private val progressBar: BubbleDialog by lazy {
        BubbleDialog(requireContext(), "加载中...")
    }

    override fun initView() {

        binding.recyclerGame.linear()
            .setup {
                addType<GameBean>(R.layout.game_item)
                R.id.game_item.onClick {
                    // modelPosition is the position in the adapter's models, so the tapped
                    // GameBean is read directly.
                    val item = getModel<GameBean>(modelPosition)
                    val interval = Api.playTime
                    val lastRewardTime = Api.oldPlayTime
                    // No ad when the interval is off, ads are disabled, or the last reward is still within the interval
                    val skipAd = if (interval != 0L && EasyAd.adSwitch) {
                        // An ad-free day earned today, or a reward within the interval, skips the
                        // ad. Times are in epoch seconds, matching what loadRewardVideo stores: with
                        // interval 600 and a reward 300 s ago, the ad is skipped.
                        !Api.isNotSameDay(Date(Api.mgTime)) ||
                                System.currentTimeMillis() / 1000 - lastRewardTime < interval
                    } else {
                        // Skipped when the interval is 0 or ads are switched off.
                        true
                    }
                    if (skipAd) {
                        openActivity<GameWebActivity>("url" to item.url, "gameName" to item.title)
                    } else {
                        XPopup.Builder(requireActivity())
                            .asCustom(AdTipPopup(requireActivity(), 2) {
                                loadRewardVideo(item.url, item.title)
                            })
                            .show()
                    }
                }
            }
        binding.tabLayout.setContentAdapter(object : KDTabAdapter() {

            override fun createTab(position: Int): KDTab {
                // Tab text comes from tags, so tags must be filled before notifyDataSetChanged
                // rebuilds the tabs.
                val tab = KDColorMorphingTextTab(requireContext(), tags[position].tag)
                tab.horizontalPadding = 6f
                tab.normalTextSize = 12f
                tab.resizeWithFontSize = true
                tab.selectedTextColor = ContextCompat.getColor(requireContext(), 2131099712)
                tab.normalTextColor = ContextCompat.getColor(requireContext(), 2131099713)
                // Each tab gets its own listener holding its position, the binding and this
                // fragment.
                tab.setOnClickListener(GameTagClickListener(binding, position, this@GameFragment))
                return tab
            }

            // Starts at 0 until the first refresh adds entries and calls notifyDataSetChanged.
            override fun getTabCount(): Int = tags.size

            override fun createIndicator(): KDTabIndicator? = null
        })
        binding.page.onRefresh {
            scopeDialog(bubbleDialog) {
                //搜索信息
                val dbSearchRule = rule.searchRule.target as DBSearchRule
                // Only the very first refresh finds currentUrl empty, so the "全部" tag is added
                // once.
                if (currentUrl.isEmpty()) {
                    currentUrl = dbSearchRule.url
                    tags.add(GameTagBean("全部", currentUrl))
                }
                // A refresh reloads the first page unless a tab has pointed loading elsewhere.
                if (binding.page.index == PageRefreshLayout.startIndex) {
                    // Example: page 1 was A and paging set currentUrl and advancedUrl to B, so a
                    // pull refresh goes back to A; if a tab set currentUrl to C, C differs from B,
                    // so C loads and becomes the new first page.
                    if (currentUrl == advancedUrl) {
                        currentUrl = firstPageUrl
                    }
                    firstPageUrl = currentUrl
                }
                val html = Get<String>(currentUrl) {
                    dbSearchRule.headersRule.forEach { header ->
                        addHeader(header.headKey, header.headValue)
                    }
                }.await()
                // currentUrl is passed as the base URI for jsoup's parsing.
                val doc = JXDocument.create(Jsoup.parse(html, currentUrl))
                // A size of 1 means only "全部" exists, so categories are parsed on the first
                // successful load and not again.
                if (tags.size == 1) {
                    (rule.listRule.target as DBListRule).run {
                        doc.selN(ruleLabel).forEach {
                            val node = it
                            var tagUrl = node.selOne(ruleHref)?.toString() ?: ""
                            // Relative category links get linkPrefix; absolute ones are kept as
                            // is.
                            if (!tagUrl.startsWith("http")) {
                                tagUrl = rule.linkPrefix + tagUrl
                            }
                            val tagTitle = node.selOne(ruleTitle)?.toString() ?: ""
                            tags.add(GameTagBean(tagTitle, tagUrl))
                        }
                    }
                    binding.tabLayout.notifyDataSetChanged()
                }
                val itemData = ArrayList<GameBean>()
                doc.selN(dbSearchRule.ruleLinkList).forEach {
                    val node = it
                    var link = node.selOne(rule.page_rule)?.toString() ?: ""
                    if (rule.linkPrefix.isNotEmpty() && !link.startsWith("http")) {
                        link = rule.linkPrefix + link
                    }
                    val title = node.selOne(rule.name_rule)?.toString() ?: ""
                    val picture = node.selOne(rule.pic_rule)?.toString() ?: ""
                    // Every description match is appended followed by a space, so the text ends
                    // with a trailing space.
                    val stringBuffer = StringBuffer()
                    node.sel(rule.description_rule).forEach { description ->
                        stringBuffer.append("$description ")
                    }
                    itemData.add(GameBean(picture, title, link, stringBuffer.toString()))
                }
                // The lambda's Boolean tells the layout whether more pages exist; false ends
                // load-more.
                addData(itemData) {
                    // Next page link; empty or "#" means there are no more pages
                    var nextUrl = (if (dbSearchRule.page.isEmpty()) null else doc.selNOne(dbSearchRule.page))
                        ?.toString() ?: ""
                    if (nextUrl.isNotEmpty() && nextUrl != "#") {
                        if (!nextUrl.startsWith("http")) {
                            nextUrl = rule.linkPrefix + nextUrl
                        }
                    } else {
                        nextUrl = ""
                    }
                    // With no next link, currentUrl keeps the page just loaded.
                    if (nextUrl.isNotEmpty()) {
                        currentUrl = nextUrl
                        advancedUrl = nextUrl
                    }
                    nextUrl.isNotEmpty()
                }
            }.catch { error ->
                LogCat.e("出错：$error")
                // Any failure in the fetch, parse or casts lands here and switches the layout to
                // its error state.
                binding.page.showError()
            }
        }
        // Starts the first load as soon as the view is set up.
        binding.page.refresh()
    }

    private fun loadRewardVideo(url: String, title: String) {
        progressBar.show()
        // The callback acts only while the fragment is still added, so a reward that finishes
        // after leaving touches no views.
        AdManager(activityRef).showReward(Api.reward, true) { rewarded ->
            if (isAdded) {
                progressBar.dismiss()
                if (rewarded) {
                    // Stored in epoch seconds, the unit the tap handler subtracts from the current
                    // time.
                    Api.oldPlayTime = System.currentTimeMillis() / 1000
                    openActivity<GameWebActivity>("url" to url, "gameName" to title)
                }
            }
        }
    }
}
