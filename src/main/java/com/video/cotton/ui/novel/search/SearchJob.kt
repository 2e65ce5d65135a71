package com.video.cotton.ui.novel.search

import com.drake.logcat.LogCat
import com.video.cotton.bean.novel.rule.DBRuleBean
import com.video.cotton.model.novel.WebBook
import g9.x_2

suspend fun x_2.searchJob(item: DBRuleBean, model: SearchController) {
    val book = WebBook(item)
    book
        .search(model.keyword, this, model.job!!) {
            model.callBack.onBookFound(it)
        }.onError {
            LogCat.e("获取失败：$it")
        }
        .onCancel {
            LogCat.e("取消成功")
        }
        .onSuccess {
            LogCat.e("完成-->${it.size}")
        }
        .onFinally {
            // pageIndex counts finished rules; reaching rules.size means this was the last one.
            model.pageIndex++
            if (model.pageIndex == model.rules.size) {
                //最后一组数据
                model.isFinished = true
                model.callBack.onSearchFinish()
                model.cancelAll()
            }
        }.also { model.dataSource.add(it) }
}
