/*
 * Passes PageLoader events on to NovelReadActivity's shared fields and views. A new chapter list
 * becomes the drawer models and, when a chapter title is pending, reopens that chapter by title.
 * Page counts and page changes drive the progress bar, and chapter changes update the source link,
 * the pending title and the drawer mark. Chapter text requests go to the activity's ReadViewModel,
 * and the result tells the loader on the main thread whether the fetch failed.
 */
package com.video.cotton.ui.novel.read

import androidx.lifecycle.lifecycleScope
import app.util.HttpHelper
import com.drake.brv.utils.bindingAdapter
import com.lanrorex.novel.bean.NovelTxtChapter
import com.lanrorex.novel.page.PageLoader

class PageLoaderListener(
    private val activity: NovelReadActivity,
    private val loader: PageLoader
) : PageLoader.PageChangeListener {

    override fun onChaptersLoaded(p: List<NovelTxtChapter>?) {

        if (p != null){
            activity.chapterList = p
            activity.binding.readRecycler.bindingAdapter.models = activity.chapterList
            // 如果有待定章节标题，则跳转到该章节
            if (activity.pendingChapterTitle.isNotEmpty()) {
                p.find { it.title == activity.pendingChapterTitle }?.let { cur ->
                    activity.pageLoader?.skipToChapter(p.indexOf(cur))
                } ?: run {
                    // 未找到该章节时跳转到第一章
                    activity.pageLoader?.skipToChapter(0)
                }
            }
        }

    }

    override fun onPageCountChanged(i1: Int) {
        val i = i1 - 1
        activity.binding.readSbChapterProgress.apply {
            // Max is the last 0-based page: 10 pages give 9, and 1 or 0 pages give 0. The bar is
            // disabled while the loader status is 1 or 3.
            max = if (i <= 0) 0 else i
            progress = 0
            activity.pageLoader?.let {
                isEnabled = it.status != 1 && it.status != 3
            }
        }


    }

    override fun onPageChanged(progress: Int) {
        val binding = activity.binding
        // Posted to the bar's message queue rather than set directly.
        binding.readSbChapterProgress.post { binding.readSbChapterProgress.progress = progress }

    }

    override fun onChapterChanged(chapterIndex: Int) {
        val pos = activity.chapterList[chapterIndex].pos
        val bookChapter = activity.chapterList[pos]
        activity.sourceUrl = bookChapter.link

        if (activity.sourceUrl.isNotEmpty()){
            activity.binding.setSourceText("原网页：${activity.sourceUrl}")
        }
        activity.pendingChapterTitle = bookChapter.title

        activity.setCurrentChapter(chapterIndex)
    }

    override fun onRequestChapter(chapters: List<NovelTxtChapter>?, bookChapter: NovelTxtChapter) {
        requestChapters(chapters, bookChapter)
    }

    private fun requestChapters(chapters: List<NovelTxtChapter>?, bookChapter: NovelTxtChapter) {
        // A null chapter list returns without fetching; otherwise the list is copied, and a
        // chapter missing from it gets index 0 through coerceAtLeast.
        val list = ArrayList(chapters ?: return)
        // The rule is found by the host of the chapter's page; the fetched text lands in the
        // chapter cache, and the loader then opens the chapter again (or shows the error).
        activity.readViewModel.getCurrentBodyContent(
            activity.lifecycleScope, HttpHelper.getHost(bookChapter.link.ifEmpty { activity.novelBean.bookUrl }),
            list, list.indexOf(bookChapter).coerceAtLeast(0), true
        ) { error ->
            activity.runOnUiThread { if (error) loader.chapterError() else loader.chapterFetched() }
        }
    }

}
