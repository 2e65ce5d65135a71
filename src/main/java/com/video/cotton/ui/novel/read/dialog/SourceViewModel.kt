/*
 * Runs a source-change search with one WebBook search per stored rule, on a fixed pool of pageSize
 * threads, each registered in a SearchSession. Found books reach dbBook through ChangeTask1, and
 * changeTask5 counts finished rules and stops the search after the last.
 */
package com.video.cotton.ui.novel.read.dialog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.video.cotton.bean.novel.DBBook
import com.video.cotton.bean.novel.rule.DBRuleBean
import androidx.lifecycle.viewModelScope
import com.video.cotton.model.novel.WebBook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors
import session.SearchSession
import app.data.BoxStoreHolder

class SourceViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Dispatcher of the current search's thread pool, null before the first change call.
     */
    var job: ExecutorCoroutineDispatcher? = null
    var finishedCount: Int = 0
    val session = SearchSession()
    val pageSize = 10
    /**
     * Loaded once on first use, so rules stored later are not seen by this view model.
     */
    val ruleList: List<DBRuleBean> by lazy {
        BoxStoreHolder.boxStore!!
            .boxFor(DBRuleBean::class.java).all
    }

    val dbBook: MutableLiveData<DBBook> by lazy {
        //监听那些查询到的数据
        MutableLiveData()
    }

    val stateLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    var keyword: String = ""
    var author: String = ""

    val bookList: MutableLiveData<List<DBBook>> by lazy {
        MutableLiveData()
    }

    /** The shelf rows of this book (its other sources). */
    fun getBookList(bookId: String) {
        viewModelScope.launch(Dispatchers.IO) { getBookList1(this@SourceViewModel, bookId) }
    }

    /** Searches every source for this title by this author, [pageSize] sources at a time. */
    fun change() {
        cancelSearch()
        // Reset before any task starts so changeTask5 compares only this search's completions with
        // ruleList.size.
        finishedCount = 0
        // With no rules no task would ever reach changeTask5, so stateLiveData keeps the false
        // posted by cancelSearch.
        if (ruleList.isEmpty()) return
        stateLiveData.postValue(true)
        val pool = Executors.newFixedThreadPool(pageSize).asCoroutineDispatcher()
        job = pool
        ruleList.forEach { rule ->
            val task = WebBook(rule).changeSource(keyword, author, viewModelScope, pool, ChangeTask1(this))
                .onSuccess { changeTask2(it) }
                .onError { changeTask3(it) }
                .onFinally { changeTask5(this@SourceViewModel) }
            session.execute(task)
        }
    }

    //取消搜索
    fun cancelSearch() {
        session.cancelAll()
        // Closing the dispatcher shuts down its executor's threads, and the next change builds a
        // new pool.
        job?.close()
        stateLiveData.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        cancelSearch()
    }
}
