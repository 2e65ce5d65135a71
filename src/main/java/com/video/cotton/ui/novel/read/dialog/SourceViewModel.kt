package com.video.cotton.ui.novel.read.dialog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.video.cotton.bean.novel.DBBook
import com.video.cotton.bean.novel.rule.DBRuleBean
import kotlinx.coroutines.g_2
import session.SearchSession
import app.data.BoxStoreHolder

class SourceViewModel(application: Application) : AndroidViewModel(application) {
    var job: g_2? = null
    /**
     * Rule sources finished so far; changeTask5 ends the search once this reaches ruleList.size.
     */
    var finishedCount: Int = 0
    val session = SearchSession()
    val pageSize = 10
    /**
     * Read once on first access and not refreshed afterwards; throws if the box store is still
     * null.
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
    var sourceName: String = ""

    val bookList: MutableLiveData<List<DBBook>> by lazy {
        MutableLiveData()
    }

    //取消搜索
    fun cancelSearch() {
        session.cancelAll()
        job?.close()
        stateLiveData.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        // Stop any search still running so it does not outlive this ViewModel.
        cancelSearch()
    }
}
