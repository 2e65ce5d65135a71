/*
 * Runs novel searches and shows saved search history as wrapping tags. performSearch is the single
 * entry point: a non-empty key hides the history, clears the shared result list, restarts the view
 * model's search and saves the key under history tag 1, while an empty key returns to the history
 * view. Observers on loadState, searchBookList and bookData drive the status text, append results
 * and open the detail screen. Any running search is stopped on pause, on destroy, on back and by
 * the close button.
 */
package com.video.cotton.ui.novel.search

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import ads.AdManager
import com.core.engine.base.EngineActivity
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeLife
import com.drake.tooltip.toast
import com.google.android.flexbox.FlexboxLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.util.KeyboardUtils
import com.video.cotton.bean.DBHistory_
import com.video.cotton.bean.Hot
import com.video.cotton.bean.novel.DBBook
import com.video.cotton.databinding.ActivitySearchBookBinding
import com.video.cotton.model.Api
import com.video.cotton.model.novel.LoadState
import com.video.cotton.ui.novel.detail.NovelDetailActivity
import com.wandou.plan.xczj.R
import app.data.BoxStoreHolder
import com.drake.serialize.intent.bundle
import kotlinx.coroutines.delay
import com.drake.brv.listener.throttleClick

class SearchBookActivity :
    EngineActivity<ActivitySearchBookBinding>(R.layout.activity_search_book) {

    /**
     * Starting query read from the launching intent's extras, defaulting to an empty string;
     * initData searches with it, so an empty value opens on the history view.
     */
    private var mQuery: String by bundle("")

    private val searchViewModel by lazy {
        ViewModelProvider(this)[SearchBookViewModel::class.java]
    }

    /**
     * Shared by the result observer, which appends to it, by performSearch and showHistory, which
     * clear it, and by the item click, which passes it to mergeItems.
     */
    private var searchResults = ArrayList<DBBook>()

    override fun initView() {
        val binding = binding
        binding.statusText = "搜索历史"
        initImmersionBarWithTitle(binding.searchBack)

        binding.recyclerHistory.layoutManager = FlexboxLayoutManager(this.appCompatActivity)
        val adapter2 = binding.recyclerHistory.setup {
            addType<Hot> {
                // buildHistoryItems only ever produces types 2 and 3, so here only the history
                // header and history entries appear.
                when (type) {
                    0 -> R.layout.search_title_item
                    1 -> R.layout.search_recommend_item
                    2 -> R.layout.search_history_title_item
                    else -> R.layout.search_history_item
                }
            }

            onClick(R.id.fr_hot) {
                val getName = getModel<Hot>().name
                performSearch(getName)
            }

            // Deletes every tag-1 history entry, so the rebuilt list holds only the header.
            onClick(R.id.iv_clear) {
                BoxStoreHolder.clearHistoryByTag(1)
                models = buildHistoryItems()
            }

            onClick(R.id.ll_history) {
                val getName = getModel<Hot>().name
                performSearch(getName)
            }

            // Removes a single entry by its stored id, then rebuilds the list from the box.
            onClick(R.id.iv_clear_x) {
                val id = getModel<Hot>().id
                BoxStoreHolder.historyBox().remove(id)
                models = buildHistoryItems()
            }
        }
        adapter2.models = buildHistoryItems()

        binding.recyclerContent.linear().setup {
            this.addType<DBBook>(R.layout.novel_search_content_item)

            com.wandou.plan.xczj.R.id.item.onClick {
                // modelPosition indexes searchResults; the chosen book comes back through
                // bookData.
                searchViewModel.mergeItems(searchResults, modelPosition)
            }
        }

        // Counts LOADED events since the last LOADING and is kept across emissions because the
        // observer lambda captures it.
        var successItemCount = 0
        AdManager(activity).showInterstitial(Api.interstitial, binding.frContainer, null)
        searchViewModel.loadState.observe(this) {
            when (it) {
                LoadState.LOADING -> {
                    binding.novelStatus.showLoading()
                    successItemCount = 0
                    binding.statusText = "正在搜索,请稍等..."
                }
                LoadState.LOADED -> {
                    successItemCount++
                    if (successItemCount==1){
                        binding.novelStatus.showContent()
                    }
                    binding.statusText = "已搜到（$successItemCount）条结果"
                }
                LoadState.FINISHED -> {
                    // A search that finishes with zero results shows the empty view.
                    if (successItemCount==0){
                        binding.novelStatus.showEmpty()
                    }
                    binding.statusText = "搜索完成，共（$successItemCount）条结果"
                }
                else -> {
                    if (successItemCount==0){
                        binding.novelStatus.showEmpty()
                    }
                    // For any other state, the text is left alone when it shows one of the two
                    // idle labels; otherwise it reports the stop with the current count.
                    binding.statusText = if (binding.statusText != "搜索历史" && binding.statusText!= "搜索提示") {
                        "搜索停止，共（$successItemCount）条结果"
                    } else {
                        binding.statusText
                    }
                }
            }
        }
        // Each emission appends one book to the list, which each new search and showHistory clear.
        searchViewModel.searchBookList.observe(this) {
            searchResults.add(it)
            binding.recyclerContent.models = searchResults
        }

        searchViewModel.bookData.observe(this) {
            // The detail activity is started with no extras, so the book reaches it only through
            // this bus post, which is made before the start.
            LiveEventBus.get(DBBook::class.java).post(it)
            startActivity(Intent(this, NovelDetailActivity::class.java))
        }

        binding.ivBack.throttleClick {
            finish()
        }
        binding.ivClose.throttleClick {
            // Stops the search, then the empty key makes performSearch fall back to showHistory.
            searchViewModel.stopSearch()
            performSearch("")
        }
        binding.tvSearch.throttleClick {
            val key = binding.etSearch.text.toString()
            if (key.isEmpty()) {
                toast("请输入搜索内容")
            } else {
                performSearch(key)
            }
        }
        // Only the IME search action is consumed; other actions return false and keep their
        // default handling.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val key = binding.etSearch.text?.toString()
                if (key.isNullOrEmpty()) {
                    toast("请输入搜索内容")
                } else {
                    performSearch(key)
                }
                return@setOnEditorActionListener true
            }
            false
        }

        // 注册按键监听
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val binding = binding
                binding.root.requestFocus()
                binding.root.isFocusableInTouchMode = true
                KeyboardUtils.hideSoftInput(binding.etSearch)
                searchViewModel.stopSearch()
                // With results showing, back returns to the history view instead of closing; from
                // history it finishes the activity.
                if (binding.novelStatus.visibility == View.VISIBLE){
                    showHistory()
                }else{
                    finish()
                }
            }
        })

    }

    /**
     * Builds a list of one type-2 header followed by at most 10 tag-1 entries, newest first, each
     * as a type-3 item carrying its key and id.
     */
    private fun buildHistoryItems(): MutableList<Hot> {
        val list = mutableListOf<Hot>()
        list.add(Hot(2))
        val dbHistories = BoxStoreHolder.historyBox().query().equal(
            DBHistory_.tag, 1
        ).orderDesc(DBHistory_.createTime).build().find(0,10)
        for (item in dbHistories) {
            list.add(Hot(3, item.key, item.id))
        }
        return list
    }


    override fun initData() {
        scopeLife {
            // The first search waits 300 ms, and scopeLife ties the coroutine to the activity
            // lifecycle.
            delay(300)
            performSearch(mQuery)
        }
    }

    fun performSearch(key: String) {
        val binding = binding
        // The field is filled even for searches started from tags or the intent, with the cursor
        // placed at the end.
        binding.etSearch.setText(key)
        binding.etSearch.setSelection(key.length)
        if (key.isNotEmpty()) {
            binding.historyLayout.visibility = View.GONE
            binding.novelStatus.visibility = View.VISIBLE
            // The running search is stopped before the list is cleared and a new search starts on
            // the empty list.
            searchViewModel.stopSearch()
            searchResults.clear()
            binding.recyclerContent.models = searchResults
            searchViewModel.startSearch(key)
        } else {
            showHistory()
        }
        if (key.isNotEmpty()) {
            // The key is saved after the search starts; how duplicates are handled rests with
            // saveHistory.
            BoxStoreHolder.saveHistory(key, 1)
        }
    }

    private fun showHistory() {
        val binding = binding
        binding.recyclerHistory.models = buildHistoryItems()
        binding.historyLayout.visibility = View.VISIBLE
        binding.novelStatus.visibility = View.GONE
        searchResults.clear()
        // An empty status text is neither idle label, so a later stop state would overwrite it
        // with the stop message.
        binding.statusText = ""
        binding.recyclerContent.models = searchResults
    }

    override fun onDestroy() {
        searchViewModel.stopSearch()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Because the search stops on pause, coming back from the detail screen does not resume
        // it.
        searchViewModel.stopSearch()
    }


}
