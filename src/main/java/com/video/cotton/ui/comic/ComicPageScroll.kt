package com.video.cotton.ui.comic

import com.drake.logcat.LogCat
import com.video.cotton.bean.SearchRuleData
import com.video.cotton.databinding.ActivityReadComicBinding
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

suspend fun scrollToPagePos(
    size: Ref.IntRef,
    searchRule: SearchRuleData,
    activity: ComicReadActivity,
    binding: ActivityReadComicBinding
) {
    // Waits 200 ms after the models are replaced so the scroll applies to the new list.
    delay(200)
    LogCat.e("位置：${(size.element+searchRule.pagePos)}---${searchRule.pagePos}---${activity.picList.size}")
    // Chapter offset plus saved page (pagePos counts from 1). Offset 18 with pagePos 3 gives position 20.
    binding.rvContent.scrollToPosition(size.element + (searchRule.pagePos - 1).coerceAtLeast(0))
}
