package com.lanrorex.novel.bean

/** One chapter in the reader: [id] keys the cached text, [link] is its page, [pos] its index. */
class NovelTxtChapter {
    var bookId: String = ""
    var id: String = ""
    var link: String = ""
    var title: String = ""
    var pos: Int = 0
    var isDownload: Boolean = false
    /** Text held in memory (local books), else read from the chapter cache. */
    var content: String? = null
    var novelBean: NovelBean? = null
}
