/*
 * Runs one rule's book search on model.job, passing each result to the callback and logging errors
 * and counts. Each finished rule bumps pageIndex, and when it reaches rules.size the model is
 * marked finished, notified and cancelled.
 */
package com.video.cotton.ui.novel.search

import com.drake.logcat.LogCat
import com.video.cotton.bean.novel.rule.DBRuleBean
import com.video.cotton.model.novel.WebBook
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.searchJob(item: DBRuleBean, model: SearchController) {
    val book = WebBook(item)
    book
        .searchBook(model.keyword, this, model.job!!) {
            model.callBack.onBookResult(it)
        }.onError {
            LogCat.e("获取失败：$it")
        }
        .onSuccess {
            LogCat.e("完成-->${it.size}")
        }
        .onFinally {
            model.pageIndex++
            if (model.pageIndex == model.rules.size) {
                //最后一组数据
                model.isFinished = true
                model.callBack.onFinish()
                model.cancelAll()
            }
        }.also { model.session.execute(it) }
}
