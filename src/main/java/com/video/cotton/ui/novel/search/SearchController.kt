/*
 * Holds the state of one keyword search over a set of rules and lets it be cancelled. startSearch
 * first cancels whatever ran before, resets the flags and calls onLoading. With no rules it ends
 * at once; otherwise it launches one coroutine per rule in the caller's scope. cancelAll stops
 * those coroutines, the session and the thread pool, and the view model calls it when it stops or
 * is cleared.
 */
package com.video.cotton.ui.novel.search

import com.video.cotton.bean.novel.DBBook
import com.video.cotton.bean.novel.rule.DBRuleBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import session.SearchSession
import java.util.concurrent.Executors

/**
 * 搜索业务控制器：持有搜索状态并负责取消搜索。
 */
class SearchController(val callBack: SearchCallback) {

    // 分页大小配置
    private val pageSize: Int = 10

    // 当前搜索关键字
    var keyword: String = ""

    // 搜索会话
    var session = SearchSession()

    // 正在执行的搜索任务列表（用于取消控制）
    private val tasks = ArrayList<Job>()

    // 规则列表
    var rules = ArrayList<DBRuleBean>()

    // 取消搜索时一并关闭
    var job: ExecutorCoroutineDispatcher? = null

    // 搜索是否已结束
    var isFinished = false

    // 分页下标
    internal var pageIndex = 0

    // 内部搜索结果回调
    interface SearchCallback {
        fun onBookResult(book: DBBook)
        fun onLoading()
        fun onFinish()
        fun onError()
    }

    /**
     * 用所有规则搜索 keyword，pageSize 个规则同时进行
     */
    fun startSearch(rules: List<DBRuleBean>, scope: CoroutineScope) {
        // Earlier tasks are cancelled before the list is cleared, so jobs from a previous search
        // are not left running without a handle.
        cancelAll()
        tasks.clear()
        this.rules = ArrayList(rules)
        isFinished = false
        pageIndex = 0
        callBack.onLoading()
        // With an empty rule list the callback gets onLoading and then onFinish right away, and no
        // thread pool is created.
        if (rules.isEmpty()) {
            isFinished = true
            callBack.onFinish()
            return
        }
        // A new pool of pageSize (10) threads is made for each search, and cancelAll closes it
        // through job.
        job = Executors.newFixedThreadPool(pageSize).asCoroutineDispatcher()
        // Each rule adds one entry to tasks, so 25 rules give 25 jobs for cancelAll to reach.
        rules.forEach { rule -> tasks.add(scope.launch { searchJob(rule, this@SearchController) }) }
    }

    /**
     * 终止所有正在进行的搜索任务
     */
    fun cancelAll() {
        // Every task is cancelled on each call. The list is not cleared here, so calling this
        // again reaches the same tasks.
        tasks.forEach { it.cancel(null) }
        session.cancel()
        job?.close()
    }
}
