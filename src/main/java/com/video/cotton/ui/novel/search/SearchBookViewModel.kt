package com.video.cotton.ui.novel.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.video.cotton.bean.novel.DBBook
import com.video.cotton.model.novel.LBaseViewModel
import com.video.cotton.model.novel.LoadState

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
        loadState.postValue(LoadState.FINISH)
    }

    override fun onError() {
        loadState.postValue(LoadState.ERROR)
    }

    /**
     * LiveData keeps only the latest pending postValue, so results posted faster than the main
     * thread handles them can overwrite each other.
     */
    override fun onBookResult(dbBook: DBBook) {
        loadState.postValue(LoadState.COMPLETE)
        searchBookList.postValue(dbBook)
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
