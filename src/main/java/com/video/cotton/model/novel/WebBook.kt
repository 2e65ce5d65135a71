/*
 * Runs book searches and chapter-content loads for one DBRuleBean source, each wrapped in a
 * Coroutine from Coroutine.factory. changeSource and searchBook both hand off to
 * BookList.getSearchBook and pass each DBBook it reports to the caller's callback; searchBook
 * sends an empty author. getContent goes through content, which checks ChapterCache, fetches the
 * page with HttpHelper, selects text with the rule's content_rule, saves it to the cache file and
 * only then returns it.
 */
package com.video.cotton.model.novel

import com.lanrorex.novel.page.ChapterCache
import com.core.engine.coroutine.Coroutine
import com.drake.logcat.LogCat
import com.video.cotton.bean.novel.DBBook
import com.video.cotton.bean.novel.rule.DBRuleBean
import app.util.HttpHelper
import java.io.BufferedWriter
import java.io.FileWriter
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import rule.HtmlRuleSelector
import kotlin.coroutines.CoroutineContext

class WebBook(val dbRuleBean: DBRuleBean) {

    /**
     * Passes both title and author, so the search is narrowed by author as well as title; the IO
     * dispatcher is used when context is null.
     */
    fun changeSource(
        title: String,
        author: String,
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        function: ((DBBook) -> Unit)
    ): Coroutine<ArrayList<DBBook>> {
        return Coroutine.factory.create<ArrayList<DBBook>>(
            scope,
            context ?: Dispatchers.IO,
        ) {
            BookList.getSearchBook(
                scope,
                dbRuleBean, title, author
            ) {
                function.invoke(it)
            }
        }
    }

    fun searchBook(
        key: String, scope: CoroutineScope,
        context: CoroutineContext? = null,
        function: ((DBBook) -> Unit)
    ): Coroutine<ArrayList<DBBook>> {
        return Coroutine.factory.create<ArrayList<DBBook>>(
            scope,
            context ?: Dispatchers.IO,
        ) {
            BookList.getSearchBook(
                scope,
                dbRuleBean, key, ""
            ) {
                function.invoke(it)
            }
        }
    }


    /**
     * Unlike the search methods, context has no IO default here and is used as given, though the
     * fetch inside content still switches to Dispatchers.IO.
     */
    fun getContent(
        bookId: String?,
        chapterUrl: String?,
        chapterId: String?,
        scope: CoroutineScope,
        context: CoroutineContext,
        skipFetch: Boolean
    ): Coroutine<String> {
        return Coroutine.factory.create(
            scope,
            context,
        ) {
            content(scope, bookId, chapterUrl, chapterId, skipFetch)
        }
    }

    /**
     * 获取正文
     */
    private suspend fun content(
        scope: CoroutineScope,
        bookId: String?,
        chapterUrl: String?,
        chapterId: String?,
        skipFetch: Boolean
    ): String {

        // Checking for cancellation before the cache lookup means a cancelled caller does no disk
        // or network work.
        if (!scope.isActive) throw CancellationException()

        // When this check on bookId and chapterId is true, a fixed marker text is returned in
        // place of chapter content, and nothing is fetched or written.
        var isCatchHave = ChapterCache.isCached(
            bookId,
            chapterId
        )
        LogCat.e("$chapterUrl---$isCatchHave")
        if (isCatchHave) {
            LogCat.e("已存在内容")
            return "已存在内容"
        }
        // Fetching runs under the caller's context on the IO dispatcher, and cancellation is checked again
        // inside.
        val results = withContext(scope.coroutineContext + Dispatchers.IO) {
            if (!scope.isActive) throw CancellationException()
            val isSkipFetch = skipFetch
            var string: String = ""
            // With skipFetch true, no request is made and string stays empty, so the empty check
            // below throws; only an already cached chapter can then succeed.
            if (!isSkipFetch) {
                // chapterUrl must be non-null on this path, or the !! throws. The page is decoded
                // with the rule's charset.
                var dom = HttpHelper.connect(
                    chapterUrl!!,
                    dbRuleBean.charset
                ).get()
                val elements =
                    HtmlRuleSelector(dom).select(
                        dbRuleBean.content_rule
                    )
                val sb = StringBuilder()
                // Each selected element becomes one line, so three matches give three lines, each
                // ending in a newline.
                for (bookResult in elements) {
                    sb.append(bookResult.toString()).append("\n")
                }
                string = sb.toString()
            }
            return@withContext string
        }

        // Trailing newlines are stripped before comparing with the placeholder text, because the
        // loop adds one after every element; an empty or placeholder result counts as a failed
        // load and nothing is written.
        if (results.isEmpty() || results.trimEnd('\n') == "未获取到章节内容") {
            LogCat.e("加载内容出错---$chapterUrl---$dbRuleBean")
            throw Exception("加载内容出错:$results")
        }

        // File writes are serialized on the ChapterCache.lock monitor. An IOException yields false instead of
        // propagating.
        val isSaveSuccess = synchronized(ChapterCache.lock) {
            val file = ChapterCache.file(
                bookId,
                chapterId
            )
            var write: BufferedWriter? = null
            try {
                // FileWriter(file) replaces any earlier contents of the cache file rather than
                // appending to them.
                write = BufferedWriter(FileWriter(file))
                write.write(results)
                write.flush()
                write.close()
                true
            } catch (e: IOException) {
                write?.close()
                false
            }
        }
        // A failed write throws, so the caller never receives content that was not also saved to
        // the cache.
        if (!isSaveSuccess) {
            LogCat.e("内容写入本地失败")
            throw Exception("内容写入本地失败")
        }
        return results
    }


}
