package com.lanrorex.novel.page

import com.lanrorex.novel.bean.NovelBean
import com.lanrorex.novel.bean.NovelTxtChapter

/** Chapters from the book's chapter list; their text from the chapter cache, fetched on request. */
class NetPageLoader(pageView: PageView, book: NovelBean) : PageLoader(pageView, book) {

    override fun refreshChapterList() {
        mChapterList = ArrayList(mCollBook.bookChapterList)
        mChapterList.forEach { if (it.novelBean == null) it.novelBean = mCollBook }
        if (mChapterList.isNotEmpty()) chaptersReady() else openChapter()
    }

    override fun getChapterText(chapter: NovelTxtChapter): String? {
        if (!ChapterCache.isCached(chapter.bookId, chapter.id)) return null
        return ChapterCache.file(chapter.bookId, chapter.id).readText()
    }
}
