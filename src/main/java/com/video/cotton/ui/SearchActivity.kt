/*
 * Drives a search screen with three lists stacked by visibility: a history and hot-keyword panel,
 * a list of title tips fetched as the user types, and paged search results. Typed text flows
 * through a debounced text flow into searchTip, while taps on history chips, hot keywords, tips or
 * the search button all go through searchContent. searchContent saves the keyword, rebuilds the
 * history panel and runs the result query. The job field holds whichever request ran last so a
 * newer lookup can cancel it, and searchedText stops the keyword that searchContent writes into
 * the box from also fetching tips.
 */
package com.video.cotton.ui

import ads.AdManager
import app.data.BoxStoreHolder
import app.jalribex.ClearHistoryListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.drake.brv.listener.throttleClick
import com.core.engine.base.EngineActivity
import com.core.video.videoplayer.player.BaseVideoView
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.utils.debounce
import com.drake.net.utils.launchIn
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNetLife
import com.google.android.flexbox.FlexboxLayoutManager
import com.lxj.xpopup.XPopup
import com.video.cotton.bean.ConfigData
import com.video.cotton.bean.DBHistory
import com.video.cotton.bean.DBHistory_
import com.video.cotton.bean.HistoryData
import com.video.cotton.bean.HotData
import com.video.cotton.bean.SearchContentData
import com.video.cotton.bean.TipData
import com.video.cotton.databinding.ActivitySearchBinding
import com.video.cotton.databinding.ItemHistoryBinding
import com.video.cotton.databinding.ItemHotBinding
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R
import io.objectbox.kotlin.query
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import player.PlayerManager
import java.util.ArrayList

class SearchActivity : EngineActivity<ActivitySearchBinding>(R.layout.activity_search) {
    /**
     * Back steps out one layer at a time: it hides the results first, then clears the text, and
     * only then closes the screen. Clearing the text makes the text flow emit an empty string,
     * which hides the tip list.
     */
    private val onBackPress = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            binding.apply {
                when {
                    refreshContent.isVisible -> clearResults()
                    stateTip.isVisible -> editQuery.setText("")
                    else -> finish()
                }
            }
        }
    }

    override fun initView() {
        onBackPressedDispatcher.addCallback(this, onBackPress)

        binding.apply {
            initImmersionBarWithTitle(searchBack)
            ivBack.throttleClick { finish() }
            ivClose.throttleClick { editQuery.setText("") }
            tvSearch.throttleClick { searchContent(editQuery.text.toString()) }

            // Reading aDsController here is its first use, so the lazy AdManager is built at this
            // point.
            aDsController.showBanner(Api.banner, frBanner, null)

            // The outer list holds at most two rows, a HistoryData row and a HotData row, and each
            // row owns a nested RecyclerView.
            recyclerHot.linear().setup {
                addType<HistoryData>(R.layout.item_history)
                addType<HotData>(R.layout.item_hot)
                // onCreate runs once per created view holder, so the nested layout managers,
                // dividers and item types are set up once here rather than on each bind.
                onCreate {
                    if (itemViewType == R.layout.item_history) {
                        val binding = getBinding<ItemHistoryBinding>()
                        binding.recyclerHistory.layoutManager = FlexboxLayoutManager(this@SearchActivity.activity)
                        binding.recyclerHistory.divider {
                            setDivider(10)
                            orientation = DividerOrientation.GRID
                            startVisible = true
                            endVisible = true
                        }.setup {
                            addType<DBHistory>(R.layout.item_history_child)
                        }
                    } else {
                        val binding = getBinding<ItemHotBinding>()
                        binding.recyclerSearchHot.grid(2).divider {
                            setDivider(10)
                            orientation = DividerOrientation.GRID
                            endVisible = true
                        }.setup {
                            addType<ConfigData.SearchHot>(R.layout.item_hot_child)
                        }
                    }
                }
                // Each bind replaces the nested models and registers the click handlers again on
                // the nested adapter. The handlers capture this bind's data.
                onBind {
                    if (itemViewType == R.layout.item_history) {
                        val data = getModel<HistoryData>()
                        val binding = getBinding<ItemHistoryBinding>()
                        val adapter = binding.recyclerHistory.bindingAdapter
                        // Collapsed list shows at most 6 entries
                        adapter.models =
                            if (data.historyList.size > 6 && !isExpanded) {
                                // The two image resource ids are swapped between the collapsed
                                // state and the expanded state. The same pairing is repeated in
                                // the expand toggle below.
                                binding.ivExpand.isVisible = true
                                binding.ivExpand.setImageResource(2131689596)
                                data.historyList.take(6)
                            } else {
                                binding.ivExpand.setImageResource(2131689604)
                                data.historyList
                            }
                        adapter.onClick(R.id.tv_key) {
                            val default = getModel<DBHistory>().key
                            searchContent(default)
                        }
                        // Clearing the history asks for confirmation first. The confirm action is
                        // handed to ClearHistoryListener together with this activity.
                        binding.ivClear.throttleClick {
                            XPopup.Builder(this@SearchActivity.activity)
                                .asConfirm(
                                    "是否清空搜索记录",
                                    "",
                                    ClearHistoryListener(this@SearchActivity)
                                )
                                .show()
                        }
                        // isExpanded is a field on the activity, not on the row. The chosen state
                        // therefore survives later rebinds. For example, with 9 entries the
                        // collapsed list shows 6 and the expanded list shows all 9.
                        binding.ivExpand.throttleClick {
                            isExpanded = !isExpanded
                            binding.recyclerHistory.models = if (isExpanded) {
                                binding.ivExpand.setImageResource(2131689604)
                                data.historyList
                            } else {
                                binding.ivExpand.setImageResource(2131689596)
                                data.historyList.take(6)
                            }
                        }
                    } else {
                        val data = getModel<HotData>()
                        val binding = getBinding<ItemHotBinding>()
                        val adapter = binding.recyclerSearchHot.bindingAdapter
                        adapter.models = data.hotList
                        adapter.onClick(R.id.ll_hot) {
                            searchContent(getModel<ConfigData.SearchHot>().title)
                        }
                    }
                }
            }
            // The tip list is shown inside stateTip. Tapping a tip runs a full search for its
            // vod_name.
            recyclerTip.linear().divider {
                setDivider(1)
            }.setup {
                addType<TipData.TipDataItem>(R.layout.item_tip)
                onClick(R.id.ll_item) {
                    val database = getModel<TipData.TipDataItem>()
                    searchContent(database.vod_name)
                }
            }
            recyclerContent.linear().divider {
                setDivider(10)
            }.setup {
                addType<SearchContentData.SearchContentDataItem>(R.layout.item_content)
                // Opening a result first pauses and releases the shared player and resets the
                // casting flag. It then starts PlayActivity with the result's id under the key
                // videoId.
                onClick(R.id.ll_item) {
                    val item = getModel<SearchContentData.SearchContentDataItem>()
                    val source: Context = this@SearchActivity
                    val params = arrayOf<Pair<String, Any?>>("videoId" to item.id)
                    val manager = PlayerManager.getInstance()
                    manager.pause()
                    manager.release()
                    BaseVideoView.isCasting = false
                    val intent = Intent(source, PlayActivity::class.java)
                    if (params.isNotEmpty()) {
                        intent.putExtras(bundleOf(*params))
                    }
                    if (source !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    source.startActivity(intent)
                }
            }
            // launchIn ties this collection to the activity. distinctUntilChanged drops a value
            // equal to the one before it. An empty value both hides the tips and clears the
            // results.
            editQuery.debounce().distinctUntilChanged().launchIn(activity) { input ->
                if (input.isNotEmpty()) {
                    // Skipped only for the text searchContent set itself; typed input always
                    // looks up tips.
                    if (input != searchedText) {
                        searchTip(input)
                    }
                    searchedText = null
                } else {
                    stateTip.isVisible = false
                    clearResults()
                }
            }
        }
    }

    /**
     * This flag is shared by every HistoryData bind and starts out collapsed.
     */
    var isExpanded = false
    /**
     * Holds the keyword set by searchContent until the next value from the text flow.
     */
    private var searchedText: String? = null
    /**
     * Holds the latest tip or result request so the next lookup can cancel it.
     */
    private var job: CoroutineScope? = null

    /**
     * Backing list for recyclerHot. When history exists it sits at index 0 and HotData comes after
     * it. searchContent edits this list in place.
     */
    val items = ArrayList<Any>()
    override fun initData() {
        binding.refreshLayout.apply {
            onRefresh {
                scope {
                    // Loads the 10 newest history rows tagged DEFAULT_INDEX, ordered by createTime
                    // descending.
                    val query = BoxStoreHolder.historyBox().query {
                        equal(
                            DBHistory_.tag,
                            DEFAULT_INDEX.toLong()
                        )
                        orderDesc(DBHistory_.createTime)
                    }
                    val list = query.find(0, 10)
                    items.clear()
                    if (list.isNotEmpty()) {
                        // The history row is added only when rows exist. Otherwise HotData becomes
                        // the only item.
                        items.add(HistoryData("搜索历史", list.toMutableList()))
                    }
                    items.add(HotData(Api.hotList))
                    // A hasMore result of false turns off load-more, because this panel always
                    // comes in a single page.
                    binding.refreshLayout.addData(items) { false }
                }
            }
        }.showLoading()
    }

    /**
     * Shows the tip state and clears any visible results before fetching. The empty state covers
     * both an empty reply and a failed request.
     */
    private fun searchTip(keyword: String) {
        binding.apply {
            stateTip.isVisible = true
            clearResults()
            job?.cancel()
            stateTip.showLoading()
            job = scopeNetLife {
                val url = "${Api.hostList[DEFAULT_INDEX]}/api/search/searchtitle"
                val data = Get<TipData>(url) {
                    param("keyword", keyword)
                }.await()
                if (data.isNotEmpty()) {
                    stateTip.showContent()
                    recyclerTip.bindingAdapter.models = data
                } else {
                    stateTip.showEmpty()
                }
            }.catch {
                stateTip.showEmpty()
            }
        }
    }

    /**
     * Writes the keyword to history before reading history back, so the new keyword is in the list
     * that gets rebuilt.
     */
    private fun searchContent(keyword: String) {
        BoxStoreHolder.saveHistory(keyword, DEFAULT_INDEX)
        var query = BoxStoreHolder.queryHistoryByTag(DEFAULT_INDEX)
        if (query.isNotEmpty()) {
            // With history at 0 and HotData at 1, this drops the old history row. With only
            // HotData present, size is 1, nothing is removed, and the new row is inserted in
            // front.
            if (items.size > 1) {
                items.removeAt(0)
            }
            // DEFAULT_INDEX is 0, so the history row goes back to the head of items.
            items.add(
                DEFAULT_INDEX, HistoryData("搜索历史", query.toMutableList())
            )
            binding.recyclerHot.bindingAdapter.models = items
        }
        binding.apply {
            // Setting the text makes the text flow emit. The searchedText set just below keeps
            // that value from fetching tips.
            refreshContent.isVisible = true
            editQuery.setText(keyword)
            editQuery.setSelection(keyword.length)
            // The debounced text flow skips the tip lookup for this text, whether or not it emits
            // it again.
            searchedText = keyword
            job?.cancel()
            refreshContent.errorLayout = R.layout.msv_layout_empty_view
            // Every refresh or load-more runs this block with the keyword captured here. The page
            // number comes from the layout's index.
            refreshContent.onRefresh {
                job = scope {
                    val data = ArrayList<SearchContentData.SearchContentDataItem>()
                    try {
                        val url = "${Api.hostList[DEFAULT_INDEX]}/api/search/searchvideo"
                        data.addAll(Get<SearchContentData>(url) {
                            param("keyword", keyword)
                            param("page", this@onRefresh.index)
                            param("pagesize", 10)
                        }.await())
                    } catch (e: Exception) {
                        // On failure the list stays empty
                    }
                    // The hasMore check stops load-more once a page comes back empty. For example,
                    // a 10-item page keeps paging and a 0-item page ends it. A failed request adds
                    // an empty page, which also ends paging.
                    addData(data) { data.size > 0 }
                }
            }.showLoading()
        }
    }

    // 清空搜索结果并隐藏结果列表
    private fun clearResults() {
        binding.apply {
            // Setting the models to null clears the result rows, so a later search starts from an
            // empty list.
            recyclerContent.models = null
            refreshContent.isVisible = false
        }
    }

    private val aDsController by lazy {
        AdManager(getActivityRef())
    }

    /**
     * The banner views are removed and the ad manager destroyed before super.onDestroy runs.
     */
    override fun onDestroy() {
        binding.frBanner.removeAllViews()
        aDsController.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Used as the history tag, the index into Api.hostList, and the insertion position of the
         * history row in items.
         */
        const val DEFAULT_INDEX = 0
    }
}
