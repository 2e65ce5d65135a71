package com.video.cotton.ui.novel.search

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.video.cotton.bean.novel.DBBook
import com.video.cotton.model.novel.LBaseViewModel
import com.video.cotton.model.novel.LoadState
import androidx.lifecycle.viewModelScope
import app.data.BoxStoreHolder

class SearchBookViewModel(application: Application) : LBaseViewModel(application),
    SearchController.SearchCallback {

    // 搜索控制器
    val searchController: SearchController = SearchController(this)

    // 搜索结果
    val searchBookList by lazy { MutableLiveData<DBBook>() }

    // 全局的加载状态
    var loadState: MutableLiveData<LoadState> = MutableLiveData()

    // 当前搜索关键字
    var keyword: String = ""

    val bookData by lazy { MutableLiveData<DBBook>() }

    override fun onLoading() {
        // postValue lets these callbacks be called from any thread. Observers get the state later,
        // on the main thread.
        loadState.postValue(LoadState.LOADING)
    }

    override fun onFinish() {
        loadState.postValue(LoadState.FINISHED)
    }

    override fun onError() {
        loadState.postValue(LoadState.ERROR)
    }

    override fun onBookResult(dbBook: DBBook) {
        // Each book found is handed to the main thread on its own (postValue would keep only the
        // latest of books found close together).
        Handler(Looper.getMainLooper()).post {
            loadState.value = LoadState.LOADED
            searchBookList.value = dbBook
        }
    }

    /** Searches every book source for [key]; results arrive one by one in [searchBookList]. */
    fun startSearch(key: String) {
        keyword = key
        searchController.keyword = key
        searchController.startSearch(BoxStoreHolder.ruleBeanBox().all, viewModelScope)
    }

    /** The tapped result, matched against the shelf, goes out through [bookData]. */
    fun mergeItems(data: List<DBBook>, index: Int) {
        execute { postBookData(mergeItem(data, index)) }
    }

    fun stopSearch() {
        searchController.cancelAll()
        // cancelAll never sets isFinished. An unfinished search is reported as an error so
        // observers leave the loading state.
        if (searchController.isFinished.not()) {
            searchController.callBack.onError()
        }
    }

    override fun onCleared() {
        super.onCleared()
        searchController.cancelAll()
    }

}
