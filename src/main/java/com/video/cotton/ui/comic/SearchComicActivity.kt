/*
 * Search screen for comics. It loads the type 2 rules from ObjectBox, shows hot words and search
 * history until text is entered, then searches those rules through SearchRuleViewModel and lists
 * the results. Every search goes through the edit box: doSearch only writes the text and saves
 * history, and the debounced text flow built in initView decides whether to search or show the
 * history panel again. Results come back through ruleViewModel.searchRuleData into recyclerComic.
 * Before Glide loads each cover, item binding copies the matching rule's header pairs into the
 * shared ImageHeaders map.
 */
package com.video.cotton.ui.comic

import ads.AdManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.core.engine.base.EngineActivity
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.utils.debounce
import com.drake.net.utils.launchIn
import com.drake.net.utils.scopeLife
import com.drake.serialize.intent.bundle
import com.drake.tooltip.toast
import com.google.android.flexbox.FlexboxLayoutManager
import com.video.cotton.bean.DBHistory
import com.video.cotton.bean.DBHistory_
import com.video.cotton.bean.DBRule
import com.video.cotton.bean.DBRule_
import com.video.cotton.bean.Hot
import com.video.cotton.bean.SearchRuleData
import com.video.cotton.databinding.ActivityComicSearchBinding
import com.video.cotton.databinding.ComicItemBinding
import com.video.cotton.model.Api
import com.video.cotton.ui.game.SearchRuleViewModel
import com.wandou.plan.xczj.R
import app.data.BoxStoreHolder
import com.drake.brv.listener.throttleClick
import glide.ImageHeaders
import io.objectbox.kotlin.query
import java.util.ArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged

class SearchComicActivity :
    EngineActivity<ActivityComicSearchBinding>(R.layout.activity_comic_search) {

    /**
     * Created on first use and scoped to this activity. Its searchData and stopSearch calls are
     * driven by the text flow, and its searchRuleData LiveData fills recyclerComic.
     */
    private val ruleViewModel: SearchRuleViewModel by lazy {
        ViewModelProvider(this)[SearchRuleViewModel::class.java]
    }

    // The property name is the intent extra key
    private val mQuery by bundle("")

    init {
        "#3578ff".toColorInt()
        "#6195ff".toColorInt()
        "#00d651".toColorInt()
        "#34f47d".toColorInt()
        "#da8a00".toColorInt()
        "#ffaa16".toColorInt()
        "#ff6196".toColorInt()
        "#ff85ae".toColorInt()
        "#1ddca8".toColorInt()
        "#3ef2c1".toColorInt()
        "#a910e8".toColorInt()
        "#c44af6".toColorInt()
        "#7dd81c".toColorInt()
        "#97ec3d".toColorInt()
        "#ff4967".toColorInt()
        "#ff7289".toColorInt()
        "#0aa6c7".toColorInt()
        "#2ec3e3".toColorInt()
        "#ed1fed".toColorInt()
        "#ff4eff".toColorInt()
    }

    /**
     * Changes only when the debounced, de-duplicated text flow emits, so it can briefly lag what
     * is typed. tvSearch and ivClose check this value, not the edit box.
     */
    var searchQuery = ""

    init {
        Math.random()
    }

    override fun initData() {
        // The query from the intent extra is written into the edit box after 300 ms. It then
        // reaches the search through the same text flow as typed input.
        scopeLife {
            delay(300)
            doSearch(mQuery)
        }

        binding.apply {
            // Each emission replaces the whole result list rather than appending to it.
            ruleViewModel.searchRuleData.observe(this@SearchComicActivity) {
                recyclerComic.models = it
            }
            ivBack.throttleClick {
                finish()
            }
            tvSearch.throttleClick {
                if (searchQuery.isNotEmpty()) {
                    doSearch(searchQuery)
                } else {
                    // An empty query shows a toast instead of searching.
                    toast("请输入搜索内容")
                }
            }
            ivClose.throttleClick {
                // Clearing goes through doSearch(""), so the flow's empty branch stops the search
                // and restores the history panel. When the text is already empty there is nothing
                // to do.
                if (searchQuery.isNotEmpty()) {
                    doSearch("")
                }
            }
        }
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // While results are visible, Back clears the text and returns to the history
                    // panel through the flow. Only a second press, with results hidden, closes the
                    // screen.
                    if (binding.recyclerComic.isVisible) {
                        binding.editQuery.setText("")
                    } else {
                        finish()
                    }
                }
            }
        )
    }


    /**
     * Filled once in initView. It is the rule set passed to every search and the lookup for image
     * headers, matched by rule title against a result's sourceName.
     */
    private val rules = ArrayList<DBRule>()

    /**
     * Each word becomes one type 1 row in buildHotList, so with these 10 words the hot section is
     * 11 rows including its title.
     */
    private val hotWords = arrayListOf(
        "\u7f51\u7ea2\u6e38\u620f",
        "\u6597\u7834\u82cd\u7a79",
        "\u90aa\u795e\u5f52\u6765",
        "\u6b7b\u795e",
        "\u5996\u7cbe\u7684\u5c3e\u5df4",
        "\u7edd\u4e16\u5510\u95e8",
        "\u4e00\u62f3\u8d85\u4eba",
        "\u5168\u804c\u730e\u4eba",
        "\u5143\u5c0a",
        "\u98ce\u8d77\u82cd\u5c9a"
    )

    override fun initView() {
        rules.addAll(
            BoxStoreHolder.boxStore!!.boxFor(DBRule::class.java).query {
                equal(DBRule_.type, 2L)
            }.find()
        )
        binding.apply {
            initImmersionBarWithTitle(searchBack)
            // query is the binding variable that setQuery later fills with search status text; it
            // starts empty.
            query = ""
            recyclerHistory.layoutManager = FlexboxLayoutManager(this@SearchComicActivity)
            recyclerHistory.setup {
                // The layout is chosen by Hot.type: 0 and 2 are section titles, 1 is a hot word,
                // and anything else (buildHotList uses 3) is a history entry.
                addType<Hot> {
                    when (type) {
                        0 -> {
                            return@addType R.layout.search_title_item
                        }

                        1 -> {
                            return@addType R.layout.search_recommend_item
                        }

                        2 -> {
                            return@addType R.layout.search_history_title_item
                        }

                        else -> {
                            return@addType R.layout.search_history_item
                        }
                    }
                }
                // Hot-word and history rows both search by writing their name into the edit box.
                onClick(R.id.fr_hot) {
                    val name = getModel<Hot>().name
                    doSearch(name)
                }
                onClick(R.id.iv_clear) {
                    // Removes every history record with tag 2, then rebuilds the list so only the
                    // hot words and the empty history title remain.
                    BoxStoreHolder.clearHistoryByTag(2)
                    models = buildHotList()
                }
                onClick(R.id.ll_history) {
                    val name = getModel<Hot>().name
                    doSearch(name)
                }
                onClick(R.id.iv_clear_x) {
                    val key = getModel<Hot>()
                    BoxStoreHolder.boxStore!!.boxFor(DBHistory::class.java).apply {
                        // Deletes the single DBHistory record whose id was stored in the row by
                        // buildHotList, then rebuilds the list.
                        remove(key.id)
                    }
                    models = buildHotList()
                }
            }.models = buildHotList()
            recyclerComic.linear().setup {
                addType<SearchRuleData>(R.layout.comic_item)
                onBind {
                    val itemBinding = getBinding<ComicItemBinding>()
                    val data = getModel<SearchRuleData>()
                    // ImageHeaders.headers is shared across all rows and keys are only added or
                    // overwritten here. A rule without a given key leaves an earlier rule's value
                    // for that key in place.
                    rules.find { rule ->
                        rule.title == data.sourceName
                    }?.apply {
                        searchRule.target.headersRule.forEach {
                            ImageHeaders.headers[it.headKey] = it.headValue
                        }
                    }
                    val requestBuilder = Glide.with(this@SearchComicActivity).load(ImageHeaders.url(data.img))
                        .placeholder(2131689580).error(R.mipmap.img_error)
                    // The corner radius is 6 dp converted to pixels: at density 3.0 that is (6 *
                    // 3.0).toInt() = 18 px.
                    requestBuilder.transform(CenterCrop(), RoundedCorners((6 * resources.displayMetrics.density).toInt()))
                        .into(itemBinding.headerImage)
                }
                onClick(R.id.comic_item) {
                    // The tapped result is passed to ComicDetailsActivity under the extra key
                    // "data".
                    val data = this@setup.getModel<SearchRuleData>(modelPosition)
                    val context: Context = this@SearchComicActivity
                    val params = arrayOf<Pair<String, Any?>>("data" to data)
                    val intent = Intent(context, ComicDetailsActivity::class.java)
                    if (params.isNotEmpty()) {
                        intent.putExtras(bundleOf(*params))
                    }
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
            }
            // A non-empty value switches to the results panel and starts a search over rules. An
            // empty value stops any running search, rebuilds the history list, clears the results
            // and blanks the status text.
            editQuery.debounce().distinctUntilChanged()
                .launchIn(this@SearchComicActivity) {
                    searchQuery = it
                    if (it.isNotEmpty()) {
                        llHistory.visibility = View.GONE
                        recyclerComic.visibility = View.VISIBLE
                        // Each callback writes a status message with the current result count num
                        // through setQuery.
                        ruleViewModel.searchData(rules, searchQuery, object : SearchRuleViewModel.SearchCallback {
                            override fun onFinished(num: Int) {
                                setQuery("搜索完成，共（$num）条结果")
                            }

                            override fun onProgress(num: Int) {
                                setQuery("已搜到（$num）条结果")
                            }

                            override fun onFailed(num: Int) {
                                setQuery("搜索停止，共（$num）条结果")
                            }

                            override fun start() {
                                setQuery("正在搜索,请稍等...")
                            }
                        })
                    } else {
                        ruleViewModel.stopSearch()
                        recyclerHistory.bindingAdapter.models = buildHotList()
                        llHistory.visibility = View.VISIBLE
                        recyclerComic.bindingAdapter.models = null
                        recyclerComic.visibility = View.GONE
                        setQuery("")
                    }
                }
            // Returning true consumes the keyboard action, so it only hides the keyboard.
            // Searching is left to the text flow.
            editQuery.setOnEditorActionListener(TextView.OnEditorActionListener { textView, _, _ ->
                // 手动隐藏键盘
                getSystemService(InputMethodManager::class.java)
                    ?.hideSoftInputFromWindow(textView.windowToken, 0)
                true
            })
            val m = AdManager(activityRef)
            // 显示Banner广告
            m.showBanner(Api.banner, frContainer, null)
        }
    }

    /**
     * The list is the hot words (a type 0 header and type 1 rows), one type 2 header, then up to 10
     * type 3 history entries with tag 2, newest first by createTime.
     */
    private fun buildHotList(): List<Hot> {
        val data: MutableList<Hot> = ArrayList()
        // The hot words come first: their title row (type 0), then one row each (type 1).
        data.add(Hot(0))
        // Each Hot holds a type and, for content rows, a display name.
        hotWords.forEach { data.add(Hot(1, it)) }
        data.add(Hot(2))
        val builder = BoxStoreHolder.boxStore!!.boxFor(DBHistory::class.java).query {
            equal(DBHistory_.tag, 2)
            orderDesc(DBHistory_.createTime)
        }
        // find(0, 10) takes offset 0 and limit 10, so with 15 tag 2 records only the 10 newest
        // appear, and the list is at most 1 + 10 + 1 + 10 = 22 rows.
        builder.find(0, 10).forEach {
            // The record id is kept in the row so iv_clear_x can delete exactly this entry.
            data.add(Hot(3, it.key, it.id))
        }
        return data
    }


    /**
     * Does not search directly. Setting the text fires the edit box flow, which runs or stops the
     * search, and the cursor is moved to the end of the new text. Only non-empty queries are saved
     * to history, under tag 2.
     */
    private fun doSearch(query: String) {
        binding.apply {
            editQuery.setText(query)
            editQuery.setSelection(query.length)
            if (query.isNotEmpty())
                BoxStoreHolder.saveHistory(query, 2)
        }
    }
}
