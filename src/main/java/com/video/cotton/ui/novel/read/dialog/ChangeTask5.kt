/*
 * Counts finished source searches and, once the count equals ruleList's size, reports the search
 * stopped and cancels it.
 */
package com.video.cotton.ui.novel.read.dialog

import kotlinx.coroutines.CoroutineScope

/*
  结束
 */
suspend fun CoroutineScope.changeTask5(model: SourceViewModel) {
    val ret = ++model.finishedCount
    if (ret == model.ruleList.size) {
        model.stateLiveData.postValue(false)
        model.cancelSearch()
    }
}
