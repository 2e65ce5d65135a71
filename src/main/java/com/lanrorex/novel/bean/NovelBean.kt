package com.lanrorex.novel.bean

/** The book the reader shows: copied from the shelf row, with its chapter list. */
class NovelBean {
    var bookId: String = ""
    var title: String = ""
    var bookUrl: String = ""
    var sourceName: String = ""
    var introduce: String = ""
    var img: String = ""
    var author: String = ""
    var isLocal: Boolean = false
    /** Chapter index to open. */
    var chapter: Int = 0
    /** Page index to open inside that chapter. */
    var pagePos: Int = 0
    /** For a local book, the path of the TXT file. */
    var cover: String = ""
    var bookChapterList: MutableList<NovelTxtChapter> = ArrayList()
}
