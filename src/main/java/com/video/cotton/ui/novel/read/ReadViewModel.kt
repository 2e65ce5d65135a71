/*
 * Loads a novel's chapter list, either from stored chapters or by parsing the source site with the
 * rule for its host, and fetches chapter bodies. getChapter posts the list to chapterList.
 * getCurrentBodyContent then either fetches the opened chapter alone on Dispatchers.IO and starts
 * a preload afterwards, or goes straight to the preload. The preload copies a list into chapters
 * and starts threadCount workers on a fresh fixed pool; each worker claims the next index under
 * the view model's lock and claims another when its fetch ends, so chapterIndex is shared state
 * guarded by that lock. The pool is closed when every worker has run past the end, when a new pool
 * replaces it, or on release.
 */
package com.video.cotton.ui.novel.read

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.drake.logcat.LogCat
import com.drake.tooltip.toast
import com.lanrorex.novel.bean.NovelBean
import com.lanrorex.novel.bean.NovelTxtChapter
import com.video.cotton.bean.novel.DBBook
import com.video.cotton.bean.novel.DBBookChapter
import com.video.cotton.bean.novel.rule.DBRuleBean
import com.video.cotton.model.novel.BookList
import com.video.cotton.model.novel.LBaseViewModel
import com.video.cotton.model.novel.WebBook
import app.data.BoxStoreHolder
import app.util.HttpHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import network.NetworkUtils
import session.SearchSession
import java.util.ArrayList
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import kotlin.math.min

class ReadViewModel(application: Application) : LBaseViewModel(application) {
    /**
     * Runs each chapter fetch queued by loadNextChapter; cleared by release.
     */
    private var taskManager: SearchSession = SearchSession()
    val chapterList by lazy { MutableLiveData<ArrayList<NovelTxtChapter>>() }
    /**
     * Work list the pool's workers read by index; it is replaced only while holding the view
     * model's lock, together with a new pool and a reset chapterIndex.
     */
    val chapters = ArrayList<NovelTxtChapter>()
    /**
     * Both the pool size and the number of workers started per preload.
     */
    private val threadCount = 10
    /**
     * The current pool; a finishing worker compares its identity to tell whether it still belongs
     * to the active preload.
     */
    private var dispatcher: ExecutorCoroutineDispatcher? = null
    /**
     * Index of the last chapter claimed, -1 before any; once the last chapter is claimed it keeps
     * rising by one per finishing worker, which is how the end of a preload is counted.
     */
    private var chapterIndex = -1
    private var taskJob: Job? = null
    /** The chapter on screen and its callback, told when the pool has fetched that chapter. */
    private var current: Pair<NovelTxtChapter, (Boolean) -> Unit>? = null

    /**
     * Called from onCleared and by the last finishing worker of a preload while that worker holds
     * the lock.
     */
    fun release() {
        taskJob?.cancel()
        taskManager.clear()
        dispatcher?.close()
    }

    fun getChapter(bean: NovelBean, callback: (error: Boolean) -> Unit) {
        execute {
            val bookId = bean.bookId
            val bookUrl = bean.bookUrl
            val book = BoxStoreHolder.queryBooksByBookId(bookId).first()
            // All stored chapters are loaded and then filtered in memory down to this book's URL.
            val list =
                BoxStoreHolder.boxStore!!.boxFor(DBBookChapter::class.java).query().build().find()
                    .filter { it.bookUrl == book.bookUrl }
            // Stored chapters are used unless the last one was reached while online
            val fetchRequire =
                (list.isNotEmpty() && (book.chapterPos != list.size - 1 || !NetworkUtils.isConnected(
                    contextLazy.value
                )))
            // A fresh DBBook is built from the bean only to carry the stored chapters to
            // postChapterList; nothing is written to the database on this path.
            if (fetchRequire) {
                LogCat.e("走这儿2")
                val b =
                    DBBook(sourceName = bean.sourceName, title = bean.title, author = bean.author)
                b.introduce = bean.introduce ?: ""
                b.img = bean.img ?: ""
                list.forEach { b.chapters.add(it) }

                postChapterList(bookId, b)
                callback(false)
            } else {
                // Without a rule for the host of the bean's URL the chapters cannot be parsed, and
                // the caller gets an error.
                val rule = BoxStoreHolder.findRuleBeanByHost(HttpHelper.getHost(bookUrl))
                if (rule != null) {
                    BookList.parseChapters(this, book, rule, null)
                    LogCat.e("加入数据库3")
                    BoxStoreHolder.bookBox2().put(book)
                    postChapterList(bookId, book)
                    callback(false)
                } else {
                    callback(true)
                }
            }
        }.onError {
            LogCat.e(it.toString())
            callback(true)
            toast("解析失败")
        }
    }

    /**
     * Maps stored chapters to reader chapters, copying id, link, title and index and tagging each
     * with bookId; postValue lets this run off the main thread.
     */
    private fun postChapterList(bookId: String, book: DBBook) {
        val l = ArrayList<NovelTxtChapter>()
        book.chapters.forEach {
            val cp = NovelTxtChapter()
            cp.bookId = bookId
            cp.id = it.chapterId
            cp.link = it.url
            cp.title = it.title
            cp.pos = it.index
            l.add(cp)
        }
        chapterList.postValue(l)
    }

    /**
     * Claims the next chapter under the lock and queues its fetch on the current pool; once every
     * chapter is claimed it does nothing, so the surplus workers of a short list simply end.
     */
    private fun loadNextChapter(scope: CoroutineScope, bean: DBRuleBean) {
        synchronized(this) {
            if (chapterIndex < chapters.lastIndex) {
                val chapter = chapters[++chapterIndex]
                // Kept so the finish handler can compare it against dispatcher after a newer
                // preload may have replaced the pool.
                val pool = dispatcher
                val book = WebBook(bean)
                // A result is reported only if this chapter is still the one registered in
                // current, compared by identity; an empty body is passed on as true.
                val co = book.getContent(
                    chapter.bookId,
                    chapter.link,
                    chapter.id,
                    scope,
                    dispatcher!!,
                    !chapter.link.startsWith("http")
                ).onFinally {
                    synchronized(this@ReadViewModel) {
                        // A worker of an earlier pool no longer counts toward the current pool
                        if (dispatcher !== pool) return@onFinally
                        // The finishing worker claims the next chapter, or, if none remain, only
                        // advances chapterIndex to mark itself done.
                        if (chapterIndex < chapters.lastIndex) {
                            this@ReadViewModel.loadNextChapter(scope, bean)
                        } else {
                            ++chapterIndex
                        }
                        // Every worker has run past the end of the list
                        if (chapterIndex >= chapters.lastIndex + min(
                                chapters.size,
                                threadCount
                            )
                        ) {
                            release()
                        }
                    }
                }.onSuccess { v -> current?.takeIf { it.first === chapter }?.second?.invoke(v.isEmpty()) }
                    .onError { current?.takeIf { it.first === chapter }?.second?.invoke(true) }
                taskManager.execute(co)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        release()
    }

    /**
     * Gets the body of the chapter at index: done at once when it is already downloaded, an error
     * when no rule matches tempHost, and otherwise a direct fetch or a pool preload; callback
     * receives true on failure or an empty body.
     */
    fun getCurrentBodyContent(
        scope: CoroutineScope,
        tempHost: String,
        tempList: List<NovelTxtChapter>,
        index: Int,
        value: Boolean,
        callback: (needUpdate: Boolean) -> Unit
    ) {
        val ruleRef: Ref.ObjectRef<DBRuleBean?> = Ref.ObjectRef()
        val chapterRef: Ref.ObjectRef<NovelTxtChapter> = Ref.ObjectRef()
        val requireNextRef: Ref.BooleanRef = Ref.BooleanRef()
        // With index 0 and value false the chapter list is refreshed through getChapter first.
        val needUpdate = index == 0 && !value
        scope.launch {
            val list = ArrayList<NovelTxtChapter>()
            list.addAll(tempList)
            chapterRef.element = list[index]
            if (chapterRef.element.isDownload) {
                callback(false)
                return@launch
            }
            ruleRef.element = BoxStoreHolder.findRuleBeanByHost(tempHost)
            if (ruleRef.element == null) {
                callback(true)
                return@launch
            }

            val chapterList = arrayListOf<NovelTxtChapter>()
            if (needUpdate) {
                chapterList.addAll(tempList)
                // On success the callback replaces chapterList's contents with the LiveData's
                // list; on error the copy of tempList stays.
                getChapter(list.first().novelBean!!) { error ->
                    if (error) return@getChapter
                    val l = this@ReadViewModel.chapterList.value!!
                    chapterList.clear()
                    chapterList.addAll(l)
                }
            } else {
                chapterList.addAll(list)
            }
            // requireNext ends true only when some chapter before index has no content and the
            // chapter after index, if any, has none either. With index 2, a filled chapter 0 and
            // an empty chapter 1 set it true; an empty chapter 3 keeps it true, while a filled one
            // resets it to false. At index 0 the first loop is skipped and it stays false.
            for (i in 0 until index) {
                val element = chapterList[i]
                requireNextRef.element = true
                if (!TextUtils.isEmpty(element.content)) {
                    requireNextRef.element = false
                } else {
                    break
                }
            }
            for (i in index + 1 until list.size) {
                val element = chapterList[i]
                if (!TextUtils.isEmpty(element.content)) {
                    requireNextRef.element = false
                } else {
                    break
                }
            }
            chapterRef.element = list[index]
            if (!chapterRef.element.isDownload) {
                // The opened chapter is registered in current before the preload restarts, so the
                // worker that fetches it reports to callback.
                if (requireNextRef.element) {
                    current = chapterRef.element to callback
                    synchronized(this@ReadViewModel) {
                        // Once the old pool is closed, its workers' finish handlers see a
                        // different dispatcher and stop chaining.
                        this@ReadViewModel.dispatcher?.close()
                        chapters.clear()
                        chapters.addAll(chapterList)
                        val dispacher = Executors.newFixedThreadPool(threadCount).asCoroutineDispatcher()
                        this@ReadViewModel.dispatcher = dispacher
                        chapterIndex = -1
                        repeat(threadCount) {
                            loadNextChapter(this, ruleRef.element!!)
                        }
                    }
                } else {
                    // Otherwise the chapter is fetched alone, with requireNext, false on this
                    // path, passed to getContent.
                    loadChapterContent(
                        this,
                        ruleRef,
                        chapterRef.element,
                        requireNextRef,
                        callback,
                        this@ReadViewModel,
                        chapterList
                    )
                }
            } else {
                callback(false)
            }
        }

    }

    /**
     * Fetches one chapter on Dispatchers.IO and reports the outcome to callback, then starts the
     * preload over list when that fetch ends.
     */
    private suspend fun loadChapterContent(
        scope: CoroutineScope,
        ruleRef: Ref.ObjectRef<DBRuleBean?>,
        c: NovelTxtChapter,
        requireNextRef: Ref.BooleanRef,
        callback: (needUpdate: Boolean) -> Unit,
        model: ReadViewModel,
        list: ArrayList<NovelTxtChapter>
    ) {
        val book = WebBook(ruleRef.element!!)
        val getContent = book.getContent(
            c.bookId,
            c.link,
            c.id,
            scope, Dispatchers.IO, requireNextRef.element
        ).onError { e ->
            callback(true)
            LogCat.e("加载错误：${e}---${c.link}--${c.title}")
        }.onSuccess { v ->
            callback(v.length == 0)
            LogCat.e("当前章节->${c.title}-->完成")
        }
        // After the current chapter, preload the rest with a worker pool
        getContent.onFinally {
            // This repeats the pool reset from getCurrentBodyContent on model under its lock, but
            // current is left unchanged, so the preload reports only to a chapter registered
            // earlier.
            synchronized(model) {
                model.dispatcher?.close()
                model.chapters.clear()
                model.chapters.addAll(list)
                val dispacher =
                    Executors.newFixedThreadPool(model.threadCount).asCoroutineDispatcher()
                model.dispatcher = dispacher
                model.chapterIndex = -1
                repeat(model.threadCount) {
                    model.loadNextChapter(this, ruleRef.element!!)
                }
            }
        }
    }


}
