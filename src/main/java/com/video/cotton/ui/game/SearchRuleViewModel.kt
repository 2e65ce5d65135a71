/*
 * Scrapes comic sites by following the selectors and regexes stored in a DBRule. searchData runs
 * one request per rule at the same time, turns each matching HTML element into a SearchRuleData,
 * and reports through searchRuleData and a SearchCallback. getChapter fills one result's intro and
 * its chapter list from the details page, then posts it to comicData. getComicContent looks up the
 * chapter's rule by source name, downloads the chapter page and decodes it, then posts the image
 * URLs through contentComicData. Most rule strings follow a "selector@attribute" form, and
 * searchScope holds the running search so that a new search or stopSearch can cancel it.
 */
package com.video.cotton.ui.game

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.drake.net.utils.scopeLife
import com.drake.logcat.LogCat
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.scope.AndroidScope
import com.drake.tooltip.toast
import com.video.cotton.bean.ComicChapter
import com.video.cotton.bean.DBRule
import com.video.cotton.bean.DBRule_
import com.video.cotton.bean.SearchRuleChapterData
import com.video.cotton.bean.SearchRuleData
import app.data.BoxStoreHolder
import android.util.Base64
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.launch
import org.mozilla.javascript.Context
import org.mozilla.javascript.UniqueTag
import java.net.URL
import java.net.URLEncoder
import java.util.regex.Pattern
import okhttp3.Response
import org.jsoup.Jsoup

class SearchRuleViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Scope of the search in progress; each searchData call replaces it, and both searchData and
     * stopSearch cancel it.
     */
    private var searchScope: AndroidScope? = null

    val searchRuleData by lazy { MutableLiveData<MutableList<SearchRuleData>>() }
    val comicData by lazy { MutableLiveData<SearchRuleData>() }

    /**
     * A posted null means the chapter's images could not be fetched or none were found.
     */
    val contentComicData by lazy { MutableLiveData<SearchRuleChapterData?>() }

    //获取漫画的所有章节列表和简介
    fun getChapter(rule: DBRule, data: SearchRuleData) {
        // The finally block posts data even after a failure, so observers always get a reply,
        // possibly with an empty chapter list.
        scopeLife {
            val url = data.detailsUrl
            val response = Get<Response>(url).await()
            // An empty charset falls back to UTF-8; an unknown charset name throws and ends in the
            // catch block.
            val charset = rule.charset.ifEmpty { "UTF-8" }
            val element = Jsoup.parse(String(response.body?.bytes()!!, charset(charset)))
            // Intro errors are swallowed so that chapter parsing still runs; on failure intro
            // keeps whatever value it had before.
            try {
                //获取简介
                val content = if (rule.description_rule.isNotEmpty()) {
                    // A rule containing "@" always splits into at least two parts, so list[1] is
                    // the attribute read from the first matched element that has it.
                    if (rule.description_rule.contains("@")) {
                        val list = rule.description_rule.split("@")
                        element.select(list[0]).attr(list[1])
                    } else {
                        // Without "@", the text of all matched elements is joined.
                        element.select(rule.description_rule).text()
                    }
                } else {
                    "暂无简介"
                }
                data.intro = content
            } catch (e: Exception) {
                //简介解析失败时忽略
            }
            //获取漫画章节
            val listRule = rule.listRule.target
            val ruleLabel = listRule.ruleLabel
            val elements = element.select(ruleLabel)
            repeat(elements.size) {
                val e = elements[it]
                val chapterData = SearchRuleChapterData()
                // With sort set, positions run backwards: with 5 elements, index 0 gets pos 4 and
                // index 4 gets pos 0, so the later ascending sort reverses page order.
                chapterData.pos = if (listRule.sort) {
                    elements.size - 1 - it
                } else {
                    it
                }
                chapterData.sourceName = data.sourceName
                chapterData.img = data.img
                // "@attr" reads the attribute of the list element itself, "sel@attr" reads it from
                // a descendant, "text()" takes the element's own text, and any other value is a
                // selector whose text is used.
                chapterData.chapterTitle = if (listRule.ruleTitle.contains("@")) {
                    val s = listRule.ruleTitle.split("@")
                    if (s[0].isEmpty()) {
                        e.attr(s[1])
                    } else {
                        e.select(s[0]).attr(s[1])
                    }
                } else {
                    if (listRule.ruleTitle == "text()") {
                        e.text()
                    } else {
                        e.select(listRule.ruleTitle).text()
                    }
                }
                var url = if (listRule.ruleHref.contains("@")) {
                    val s = listRule.ruleHref.split("@")
                    if (s[0].isEmpty()) {
                        e.attr(s[1])
                    } else {
                        e.select(s[0]).attr(s[1])
                    }
                } else {
                    e.select(listRule.ruleHref).text()
                }
                // The "http" check also covers "https". A raw linkPrefix is glued onto relative
                // links; without one, the link is resolved against the details page, so a leading
                // slash replaces the whole path and anything else resolves within the page's
                // directory.
                if (!url.startsWith("http")) {
                    url = if (rule.linkPrefix.isNotEmpty()) {
                        rule.linkPrefix + url
                    } else {
                        // A malformed detailsUrl throws here, which stops the remaining chapters
                        // and goes to the catch block.
                        URL(URL(data.detailsUrl), url).toString()
                    }
                }
                chapterData.chapterUrl = url
                // Chapters are appended to the existing list, which is not cleared first, so a
                // second call for the same data adds the entries again.
                data.chapters.add(chapterData)
            }
            // sortWith is stable, so chapters with equal pos keep their page order.
            if (data.chapters.size > 1) {
                val posCompare = ChapterPosComparator()
                if (data.chapters.size > 1) {
                    data.chapters.sortWith(posCompare)
                }
            }
        }.catch {
            LogCat.e("获取章节失败：$it")
        }.finally {
            comicData.postValue(data)
        }
    }

    //获取漫画章节的图片真实地址
    fun getComicContent(chapterData: SearchRuleChapterData) {
        //先找到规则
        val ruleDB = BoxStoreHolder.boxStore!!.boxFor(DBRule::class.java).query()
            .equal(DBRule_.title, chapterData.sourceName, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
        // Finds the rule whose title matches sourceName case-sensitively; null when no rule has
        // that title.
        val rule = ruleDB.findFirst()
        if (rule != null) {
            scopeLife {
                val picList = mutableListOf<ComicChapter>()
                val contentRule = rule.contentRule.target
                //地址请求失败重试3次
                val maxRetries = 3
                var content = ""
                for (attempt in 0 until maxRetries) {
                    try {
                        val url = chapterData.chapterUrl
                        val data = Get<Response>(url).await()
                        val charset = rule.charset.ifEmpty { "UTF-8" }
                        content = String(data.body?.bytes()!!, charset(charset))
                        if (content.isNotEmpty()) {
                            break
                        }
                    } catch (e: Exception) {
                        LogCat.e("获取章节内容失败(${attempt + 1}/$maxRetries): ${e.message}")
                    }
                }
                // Throwing here reaches the catch block, which posts null.
                if (content.isEmpty()) {
                    throw Exception("获取章节内容失败，已重试${maxRetries}次")
                }
                // pageAllRule runs over the raw page. Each match overwrites the last, so only the
                // final match is kept, and no match leaves the block empty.
                val regex = Pattern.compile(contentRule.pageAllRule)
                val matcher = regex.matcher(content)
                var resourceContent = ""
                while (matcher.find()) {
                    // For "js" the whole match becomes the script; otherwise capture group 1 is
                    // taken, so such patterns need a group.
                    resourceContent = if (contentRule.decode == "js") {
                        matcher.group()
                    } else {
                        matcher.group(1)?.trim()?.toString() ?: ""
                    }
                }
                // 解码处理
                resourceContent = when (contentRule.decode) {
                    "base64" -> {
                        // Base64 output is read as UTF-8 whatever charset the rule names.
                        String(Base64.decode(resourceContent, Base64.DEFAULT), charset("UTF-8"))
                    }

                    "js" -> {
                        scriptDecode(resourceContent)
                    }

                    else -> {
                        resourceContent
                    }
                }
                LogCat.e(resourceContent)

                // Capture group 1 of every contentPattern match in the decoded text is one image
                // URL.
                val picRegex = Pattern.compile(contentRule.contentPattern)
                val picMatcher = picRegex.matcher(resourceContent)
                // pathRule runs over the raw page rather than the decoded text, and keeps group 1
                // of its last match; it is empty when no pathRule is set.
                val path = if (contentRule.pathRule.isNotEmpty()) {
                    val pathRegex = Pattern.compile(contentRule.pathRule)
                    val pathMatcher = pathRegex.matcher(content)
                    var pathTmp = ""
                    while (pathMatcher.find()) {
                        pathTmp = pathMatcher.group(1)?.trim()?.toString() ?: ""
                    }
                    pathTmp
                } else ""

                var index = 0
                while (picMatcher.find()) {
                    var url = picMatcher.group(1)?.trim()?.toString() ?: ""
                    // A relative image URL is built as chapterHostPrefix + path + url, plain
                    // concatenation with no separator added.
                    if (!url.startsWith("http")) {
                        url = contentRule.chapterHostPrefix + path + url
                    }
                    LogCat.e(url)
                    // index is pre-incremented, so pages are numbered from 1, and after the loop
                    // it equals the image count.
                    picList.add(ComicChapter(chapterData.chapterTitle, chapterData.pos, ++index, 0, url))
                }
                picList.forEach {
                    // Each entry's size is set to the final total, which is known only after all
                    // matches.
                    it.size = index
                }
                if (picList.isNotEmpty()) {
                    // Images are appended to the chapter's existing picList.
                    chapterData.picList.addAll(picList)
                    contentComicData.postValue(chapterData)
                } else {
                    contentComicData.postValue(null)
                }
            }.catch {
                LogCat.e("获取图片地址失败：$it")
                contentComicData.postValue(null)
            }
        } else {
            // Without a rule no request is made, and contentComicData is not posted.
            toast("来源：${chapterData.sourceName}规则获取失败")
        }
    }

    private fun scriptDecode(content: String): String {
        // Context.enter binds a Rhino context to the current thread, and the finally block must
        // pair it with Context.exit.
        val context = Context.enter()
        // Level -1 makes Rhino interpret the script instead of generating JVM bytecode, which
        // Android cannot load.
        context.optimizationLevel = -1
        try {
            // The scope has the standard JavaScript built-ins but not the bridge to Java packages.
            val scope = context.initSafeStandardObjects()
            val result = context.evaluateString(scope, content, "<cmd>", 1, null)
            // The value of the script's last expression is converted with JavaScript string rules;
            // undefined-like tags and null become an empty string.
            return if (result != UniqueTag.NOT_FOUND && result != UniqueTag.NULL_VALUE && result != null) {
                Context.toString(result)
            } else {
                ""
            }
        } finally {
            Context.exit()
        }
    }

    fun stopSearch() {
        // Does nothing when no search has started.
        searchScope?.cancel(null)
    }

    //搜索规则
    fun searchData(
        rules: MutableList<DBRule>,
        key: String,
        callback: SearchCallback,
    ) {
        // Cancelling the previous search stops its coroutines from posting their own result list
        // over the new one.
        searchScope?.cancel(null)
        val data = mutableListOf<SearchRuleData>()
        // Posting the new empty list first clears the old results on screen.
        searchRuleData.postValue(data)
        searchScope = scopeLife {
            callback.start()
            // Each rule runs in its own child coroutine, so sources are fetched at the same time,
            // and the finally block waits for all of them.
            rules.forEach { rule ->
                launch {
                    // Errors are caught per rule, so one broken source neither cancels the others
                    // nor triggers onFailed.
                    try {
                        val searchRule = rule.searchRule.target
                        // The keyword is URL-encoded in the rule's request charset before it
                        // replaces {keyword}.
                        val keyValue = URLEncoder.encode(key, searchRule.reqCharset)
                        // Only the exact value "post" sends a POST with the keyword in the params;
                        // any other value sends a GET with the keyword in the URL.
                        val response = if (searchRule.reqType == "post") {
                            Post<Response>(searchRule.url) {
                                searchRule.headersRule.forEach {
                                    // Headers with an empty key are skipped.
                                    if (it.headKey.isNotEmpty()) {
                                        addHeader(it.headKey, it.headValue)
                                    }
                                }
                                searchRule.paramsRule.forEach {
                                    val paramsKey = it.paramsKey
                                    var paramsValue = it.paramsValue
                                    paramsValue = paramsValue.replace("{keyword}", keyValue)
                                    param(paramsKey, paramsValue, true)
                                }
                            }.await()
                        } else {
                            val url = searchRule.url.replace("{keyword}", keyValue)
                            Get<Response>(url) {
                                searchRule.headersRule.forEach {
                                    if (it.headKey.isNotEmpty()) {
                                        addHeader(it.headKey, it.headValue)
                                    }
                                }
                            }.await()
                        }
                        val charset = rule.charset.ifEmpty { "UTF-8" }
                        val element = Jsoup.parse(String(response.body?.bytes()!!, charset(charset)))
                        // Each element matched by ruleLinkList becomes one search result.
                        val elements = element.select(searchRule.ruleLinkList)
                        elements.forEach { e ->
                            val searchRuleData = SearchRuleData()
                            searchRuleData.sourceName = rule.title
                            val url = if (rule.page_rule.contains("@")) {
                                val s = rule.page_rule
                                // An empty selector defaults to "a", so "@href" reads href from
                                // the first link inside the element.
                                e.select(s.split("@")[0].ifEmpty { "a" }).attr(s.split("@")[1])
                            } else {
                                e.select(rule.page_rule).text()
                            }
                            // linkPrefix is added only to links not starting with "http"; without
                            // a prefix a relative link is kept as it is.
                            searchRuleData.detailsUrl = if (rule.linkPrefix.isNotEmpty()) {
                                if (!url.startsWith("http")) {
                                    rule.linkPrefix + url
                                } else url
                            } else url
                            if (rule.name_rule.isNotEmpty()) {
                                searchRuleData.title = if (rule.name_rule.contains("@")) {
                                    val s = rule.name_rule.split("@")
                                    e.select(s[0]).attr(s[1])
                                } else {
                                    e.select(rule.name_rule).text()
                                }
                            }
                            if (rule.pic_rule.isNotEmpty()) {
                                // The comma-separated pic_rule candidates are tried in order, and
                                // the first non-empty attribute wins; candidates without "@" are
                                // skipped.
                                val pics = rule.pic_rule.split(",")
                                for (s in pics) {
                                    if (s.contains("@")) {
                                        val s2 = s.split("@")
                                        var img = e.select(s2[0]).attr(s2[1])
                                        if (img.isNotEmpty()) {
                                            if (rule.imgPrefix.isNotEmpty()) {
                                                if (!img.startsWith("http")) {
                                                    img = rule.imgPrefix + img
                                                }
                                            }
                                            searchRuleData.img = img
                                            break
                                        }
                                    }
                                }
                            }
                            if (rule.author_rule.isNotEmpty()) {
                                searchRuleData.author = if (rule.author_rule.contains("@")) {
                                    val s = rule.author_rule.split("@")
                                    e.select(s[0]).attr(s[1])
                                } else {
                                    e.select(rule.author_rule).text()
                                }
                            }
                            LogCat.e(searchRuleData)
                            data.add(searchRuleData)
                            // The count is the total found so far across all rules, not per rule.
                            callback.onProgress(data.size)
                            // The same growing list instance is posted after every result.
                            this@SearchRuleViewModel.searchRuleData.postValue(data)
                        }
                    } catch (e: Exception) {
                        LogCat.e("内层：$e")
                    }
                }
            }
        }.catch {
            LogCat.e("外层：$it")
        }.finally {
            // A null throwable means the scope completed normally; otherwise onFailed gets the
            // number of results collected before the failure.
            if (it == null) {
                callback.onFinished(data.size)
            } else {
                callback.onFailed(data.size)
            }
        }
    }

    /**
     * start runs before any request, onProgress runs after each result, and one of onFinished or
     * onFailed runs at the end.
     */
    interface SearchCallback {
        fun onFinished(size: Int)
        fun onProgress(size: Int)
        fun onFailed(size: Int)
        fun start()
    }
}
