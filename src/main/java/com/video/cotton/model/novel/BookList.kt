/*
 * Scrapes novel books from websites, driven by rules stored in a DBRuleBean. getSearchBook loads a
 * search page on the IO dispatcher and may collect paging links. It passes each page to
 * processDetailLinks, which resolves detail-page URLs and hands each one to addBookIfMatched. That
 * method builds the book with parseBookInfo and, only when a non-empty author matches, fills its
 * chapters with parseChapters. Found books are added to one shared result list and also reported
 * one at a time through a callback. The coroutine scope is checked for cancellation before each
 * fetch step.
 */
package com.video.cotton.model.novel

import com.drake.logcat.LogCat
import com.google.gson.Gson
import com.video.cotton.bean.novel.DBBook
import com.video.cotton.bean.novel.DBBookChapter
import com.video.cotton.bean.novel.rule.DBRuleBean
import com.video.cotton.bean.novel.rule.DetailsRuleBean
import com.video.cotton.bean.novel.rule.SearchRuleBean
import io.objectbox.Box
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import org.jsoup.Connection
import rule.HtmlRuleSelector
import rule.RuleNode
import app.data.BoxStoreHolder
import ui.text.TextUtils2
import app.util.HttpHelper
import java.util.LinkedList

object BookList {

    /**
     * Reads the chapter-list rule from the list_rule JSON, takes the nodes it matches, and turns
     * each node from rule.pos onward into a DBBookChapter. The chapters are added to the given
     * dbBook, and that same dbBook is returned.
     */
    fun parseChapters(
        scope: CoroutineScope,
        dbBook: DBBook,
        dbRuleBean: DBRuleBean,
        htmlRuleSelector: HtmlRuleSelector?,
    ): DBBook {
        if (!scope.isActive) throw CancellationException()
        // The only call shown, from addBookIfMatched, passes null here, so the book page at
        // bookUrl is downloaded again using the rule's charset.
        val htmlRuleSelector = htmlRuleSelector
            ?: HtmlRuleSelector(
                HttpHelper.connect(dbBook.bookUrl, dbRuleBean.charset)
                    .get()
            )
        val rule =
            Gson().fromJson(dbRuleBean.list_rule, DetailsRuleBean::class.java)
        var findElements = htmlRuleSelector.selectAll(rule.ruleLabel) as LinkedList<RuleNode>
        //如果是需要排序的，则按索引从后向前
        var idx = -1
        if (rule.sort) {
            // With sort, the first kept node gets index size - pos - 1 and each later one is one
            // lower, inserted at the front: size 10 and pos 2 give indices 7 down to 0.
            idx = findElements.size - rule.pos - 1
        }
        var i = 0
        // If rule.pos is at or past the node count, the range is empty and no chapters are added.
        for (index in rule.pos..<findElements.size) {
            val element = findElements[index]
            val chapterTitle = element.selectFirst(rule.ruleTitle)?.value() ?: ""
            var url = element.selectFirst(rule.ruleHref)?.value() ?: ""
            // An empty href ends the whole loop rather than skipping the node, so only the
            // chapters gathered before it remain.
            if (url.isEmpty()) {
                LogCat.e("获取失败：${dbBook.sourceName}")
                break
            }
            val chapter = DBBookChapter()
            // The id is hashed from the raw href, before any prefix is added, so the same relative
            // link always gives the same id.
            chapter.chapterId = TextUtils2.md5Short(url) ?: ""
            chapter.title = chapterTitle
            //判断是否配置了详情前面的自定义链接
            val indexUrl = dbBook.bookUrl
            // With the detail-prefix flag "1", links are resolved against the book URL itself. For
            // example, base "base/" with href "/1.html" drops the trailing slash and gives
            // "base/1.html".
            if (dbRuleBean.isDetailPrefix == "1") {
                url = if (url.startsWith("/")) {
                    //判断结尾的链接，是否带/
                    if (indexUrl.endsWith("/")) {
                        indexUrl.substring(
                            0, indexUrl.lastIndex
                        ) + url
                    } else {
                        // Whatever AppConstant.indexPageRegex matches is removed from the book URL
                        // before the href is appended.
                        indexUrl.replace(AppConstant.indexPageRegex, "") + url
                    }
                } else {
                    if (indexUrl.endsWith("/")) {
                        indexUrl.replace(AppConstant.indexPageRegex, "") + url
                    } else {
                        indexUrl.replace(AppConstant.indexPageRegex, "") + "/" + url
                    }
                }
            } else {
                // Without the flag, only hrefs not starting with "http" get resultLinkPrefix, and
                // a "/" is inserted when the href lacks one.
                if (!url.startsWith("http")) {
                    url = if (url.startsWith("/")) {
                        dbRuleBean.resultLinkPrefix + url
                    } else {
                        dbRuleBean.resultLinkPrefix + "/" + url
                    }
                }
            }
            chapter.url = url
            chapter.bookUrl = dbBook.bookUrl
            // Each sorted chapter is inserted at the front with a falling index, so the list ends
            // up ordered by index while the page order is reversed. For example, 3 kept nodes get
            // indices 2, 1, 0 and end up stored as 0, 1, 2.
            if (rule.sort) {
                chapter.index = idx
                dbBook.chapters.add(0, chapter)
                idx--
            } else {
                chapter.index = i
                dbBook.chapters.add(chapter)
                i++
            }
        }
        return dbBook
    }

    /**
     * Downloads a detail page and fills a new DBBook from the rule's selectors: list URL, title,
     * author, cover and introduction.
     */
    fun parseBookInfo(
        scope: CoroutineScope,
        bean: DBRuleBean,
        detailUrl: String,
    ): DBBook {
        if (!scope.isActive) throw CancellationException()
        val dbBook = DBBook()
        val connection =
            HttpHelper.connect(detailUrl, bean.charset)
        val document = connection.get()
        val htmlRuleSelector = HtmlRuleSelector(document)
        dbBook.sourceName = bean.title
        // When listpage_rule is set, the chapter-list URL comes from the page and is completed
        // with resultLinkPrefix. Otherwise the URL of the request that was made is used.
        dbBook.bookUrl = if (bean.listpage_rule.length > 0) {
            HttpHelper.completeUrl(
                htmlRuleSelector.selectFirst(bean.listpage_rule)
                    ?.value() ?: "", bean.resultLinkPrefix
            )

        } else {
            connection.request().url().toString()
        }
        // Side effect: if the book's host differs from the stored one, the rule is updated and
        // written back to ObjectBox. Any exception here reaches the catch in addBookIfMatched.
        if (bean.host != HttpHelper.getHost(dbBook.bookUrl)) {
            bean.host = HttpHelper.getHost(dbBook.bookUrl)
            val boxStore: Box<DBRuleBean> = BoxStoreHolder.boxStore!!.boxFor(DBRuleBean::class.java)
            boxStore.put(bean)
        }
        dbBook.title = HttpHelper.cleanText(
            htmlRuleSelector.selectFirst(
                bean.name_rule
            )?.value() ?: "", AppConstant.titleCleanRegex
        )
        // The author text is cleaned twice, first with authorPrefixRegex and then with
        // titleCleanRegex.
        dbBook.author = HttpHelper.cleanText(
            HttpHelper.cleanText(
                htmlRuleSelector.selectFirst(
                    bean.author_rule
                )?.value() ?: "", AppConstant.authorPrefixRegex
            ), AppConstant.titleCleanRegex
        )
        dbBook.img = HttpHelper.completeUrl(
            htmlRuleSelector.selectFirst(
                bean.pic_rule
            )?.value() ?: "", bean.resultImgPrefix
        )
        // Only the introduction falls back to "未知". The other fields fall back to an empty string
        // when their selector matches nothing.
        dbBook.introduce = htmlRuleSelector.selectFirst(
            bean.description_rule
        )?.value() ?: "未知"
        return dbBook
    }

    /**
     * Runs a search for key and returns the accumulated books. getBookSuccess fires for each book
     * as soon as it is accepted, before the method returns.
     */
    suspend fun getSearchBook(
        scope: CoroutineScope,
        dbRuleBean: DBRuleBean,
        key: String,
        author: String,
        getBookSuccess: (dbBook: DBBook) -> Unit,
    ): ArrayList<DBBook> {
        if (!scope.isActive) throw CancellationException()
        val result = ArrayList<DBBook>()
        LogCat.e(dbRuleBean)
        val searchRule = Gson().fromJson(
            dbRuleBean.search_rule, SearchRuleBean::class.java
        )
        LogCat.e(searchRule)
        val links = ArrayList<String>()
        val firstpage = withContext(
            scope.coroutineContext + Dispatchers.IO
        ) {
            // The "###" placeholder is replaced with the key, encoded in the search charset. A URL
            // without the placeholder is fetched unchanged.
            val url = if (searchRule.url.contains("###")) searchRule.url.replace(
                "###", HttpHelper.encode(key, searchRule.reqCharset)
            ) else searchRule.url
            LogCat.e("搜到地址:$url")
            val connection = HttpHelper.connect(url, dbRuleBean.charset)
            // When a cookie URL is configured, it is fetched first and its cookies are copied onto
            // the search request.
            if (searchRule.cookie.length > 0) {
                val cookieConnection = HttpHelper.connect(
                    searchRule.cookie, ""
                )
                cookieConnection.method(Connection.Method.GET)
                val cookies = cookieConnection.execute().cookies()
                connection.cookies(cookies)
            }
            // Every configured parameter gets the key as its value (jsoup encodes it).
            for (param in searchRule.params) {
                connection.data(
                    param.paramsKey, key
                )
            }
            if (searchRule.userAgent.length > 0) {
                connection.userAgent(searchRule.userAgent)
            }
            // Any reqType other than exactly "get" sends a POST.
            var document = if (searchRule.reqType == "get") {
                connection.get()
            } else {
                connection.post()
            }
            val detailUrl = connection.request().url().toString()
            val detailUrl2 = searchRule.url.replace("###", "")
            LogCat.e("详情：$detailUrl---$detailUrl2")
            //有时候搜索正好在搜索到书了之后，直接跳到了书籍详情
            if (!detailUrl.contains(detailUrl2)) {
                val fakeHtml = "<div id='details_id'><a href='$detailUrl'>详情地址</a></div>"
                val body = document.body()
                body.append(fakeHtml)
            }
            document
        }
        LogCat.e("搜索内容：$firstpage")
        var htmlRuleSelector = HtmlRuleSelector.create(firstpage)
        //先从第一页获取数据，顺便把翻页的地址给获取出来
        processDetailLinks(
            scope,
            htmlRuleSelector,
            dbRuleBean,
            searchRule,
            author,
            result,
            getBookSuccess
        )
        //如果有翻页的配置则开始翻页处理
        if (searchRule.page.length > 0) {
            // Paging links are collected from the first page only. A link is skipped when a stored
            // link already contains it, and links without "http" are prefixed with
            // resultLinkPrefix.
            val pageLinks: MutableList<RuleNode?> = htmlRuleSelector.selectAll(searchRule.page)
            for (element in pageLinks) {
                var url = element?.value() ?: ""
                if (url.length > 0) {
                    //如果已有了，过滤
                    if (links.any { it.contains(url) }) continue
                    //需要判断是否带域名
                    if (!url.startsWith("http")) {
                        url = dbRuleBean.resultLinkPrefix + "$url"
                    }
                    links.add(url)
                }
            }
        }
        //没有翻页则直接返回数据
        if (links.isEmpty()) {
            // Without paging links, only the first page's results are returned.
            return result
        }

        //翻页列表
        val newLinks = links.filterIndexed { index, _ -> index >= searchRule.pagePos }

        // The first pagePos links are dropped. For example, with 5 links and pagePos 1, four pages
        // are fetched, one after another in the given scope's context plus the IO dispatcher.
        newLinks.forEach { link ->
            val document = withContext(scope.coroutineContext + Dispatchers.IO) {
                val connection: Connection =
                    HttpHelper.connect(link, dbRuleBean.charset)
                connection.get()
            }
            htmlRuleSelector = HtmlRuleSelector.create(document)
            processDetailLinks(
                scope,
                htmlRuleSelector,
                dbRuleBean,
                searchRule,
                author,
                result,
                getBookSuccess
            )
        }

        return result
    }

    /**
     * Uses the list rule's links when any match. The injected details_id link is used only when
     * the list is empty and that link exists.
     */
    fun processDetailLinks(
        scope: CoroutineScope,
        htmlRuleSelector: HtmlRuleSelector,
        dbRuleBean: DBRuleBean,
        searchRule: SearchRuleBean,
        author: String,
        result: ArrayList<DBBook>,
        getBookSuccess: (DBBook) -> Unit
    ) {
        val detailUrl = htmlRuleSelector.selectFirst(
            "//*[@id='details_id']/a/@href"
        )?.value() ?: ""
        val links = htmlRuleSelector.selectAll(searchRule.ruleLinkListRule.ruleLabel)

        if (links.isEmpty() && detailUrl.length > 0) {
            addBookIfMatched(scope, dbRuleBean, detailUrl, author, result, getBookSuccess)
        } else {
            links.forEach { element ->
                if (!scope.isActive) throw CancellationException()
                // Each non-empty link is completed with resultLinkPrefix. Empty links are logged
                // and skipped, and the remaining links are still processed.
                val url = element?.value() ?: ""
                if (url.length > 0) {
                    val u = HttpHelper.completeUrl(
                        url, dbRuleBean.resultLinkPrefix
                    )
                    addBookIfMatched(scope, dbRuleBean, u, author, result, getBookSuccess)
                } else {
                    LogCat.e("${dbRuleBean.title}--${dbRuleBean.host}获取详情页地址失败：$element")
                }
            }
        }
    }

    /**
     * Any exception thrown while fetching or parsing one book is caught and logged, so one bad
     * page does not stop the rest of the search.
     */
    fun addBookIfMatched(
        scope: CoroutineScope,
        dbRuleBean: DBRuleBean,
        detailPageUrl: String,
        author: String,
        result: ArrayList<DBBook>,
        getBookSuccess: (DBBook) -> Unit
    ) {
        try {
            val book: DBBook = parseBookInfo(
                scope,
                dbRuleBean,
                detailPageUrl
            )
            // A book without a title is dropped.
            if (book.title.isEmpty()) {
                return
            }

            // The author must match exactly, with no trimming or case folding. Only matched books
            // get their chapters parsed. With an empty author, every titled book is added without
            // chapters.
            if (author.length > 0) {
                if (author == book.author) {
                    parseChapters(scope, book, dbRuleBean, null)
                    result.add(book)
                    getBookSuccess(book) // 立即通知回调
                }
            } else {
                result.add(book)
                getBookSuccess(book) // 立即通知回调
            }
        } catch (e: Exception) {
            LogCat.e("搜索报错：$e")
        }
    }
}
