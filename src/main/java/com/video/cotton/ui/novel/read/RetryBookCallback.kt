/*
 * Reacts to a load result passed as Any?: a true value shows a retry popup, anything false does
 * nothing. Action 0 reopens the current chapter by the pos of the entry at the loader's
 * chapterPos, or chapter 0 when chapterList is empty. Action 1 opens the source-change popup, and
 * other actions are ignored.
 */
package com.video.cotton.ui.novel.read

import com.lxj.xpopup.XPopup
import com.lanrorex.novel.dialog.RetryBookPopup
import com.lanrorex.novel.page.PageLoader

class RetryBookCallback(
    private val activity: NovelReadActivity,
    private val loader: PageLoader
) : (Any?) -> Unit {
    override fun invoke(failed: Any?) {
        if (failed as Boolean) {
            XPopup.Builder(activity.appCompatActivity)
                .asCustom(
                    RetryBookPopup(activity.appCompatActivity) { action ->
                        when (action) {
                            0 -> loader.skipToChapter(if (activity.chapterList.isNotEmpty()) activity.chapterList[loader.chapterPos].pos else 0)
                            1 -> activity.changeSource()
                        }
                    })
                .show()
        }
    }
}
