/*
 * Holds one chapter's source, image, position, title and URL with its ComicChapter list.
 */
package com.video.cotton.bean

data class SearchRuleChapterData (
    var sourceName: String="",
    var img:String="",
    var pos:Int=0,

    var chapterTitle:String="",
    var chapterUrl:String="",
    var picList:ArrayList<ComicChapter> =ArrayList()
)
