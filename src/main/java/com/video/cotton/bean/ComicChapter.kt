/*
 * A mutable record whose numeric fields default to zero and whose strings default to empty.
 */
package com.video.cotton.bean

data class ComicChapter(
    var title: String = "",
    var chapterPos: Int = 0,
    var pagePos: Int = 0,
    var size: Int = 0,
    var img: String = ""
)
