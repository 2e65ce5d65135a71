package com.lanrorex.novel.page

import com.video.cotton.App
import java.io.File

/** Chapter texts fetched from book sources, one file per book id and chapter id. */
object ChapterCache {
    /** Writers of chapter files synchronize on this. */
    @JvmField val lock = Any()

    @JvmStatic
    fun file(bookId: String?, chapterId: String?): File =
        File(App.getContext().cacheDir, "book_cache/$bookId/$chapterId.txt").apply { parentFile?.mkdirs() }

    @JvmStatic
    fun isCached(bookId: String?, chapterId: String?): Boolean =
        File(App.getContext().cacheDir, "book_cache/$bookId/$chapterId.txt").let { it.isFile && it.length() > 0 }
}
