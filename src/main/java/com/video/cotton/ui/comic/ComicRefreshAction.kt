/*
 * Retries loading from the state layout by asking the view model again for the pictures of the
 * chapter at chapterPos.
 */
package com.video.cotton.ui.comic

import com.drake.statelayout.StateLayout
import com.video.cotton.bean.SearchRuleData

/**
 * 刷新事件，获取数据
 */
internal class ComicRefreshAction(private val activity: ComicReadActivity, private val data: SearchRuleData) :
    Function2<StateLayout, Any?, Unit> {
    override fun invoke(stateLayout: StateLayout, it: Any?) {
        activity.ruleViewModel.getComicContent(data.chapters[data.chapterPos])
    }
}
