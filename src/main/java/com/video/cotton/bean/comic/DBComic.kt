/*
 * Stores a comic's title, cover image, author, intro, detail URL and source name as an ObjectBox
 * entity; id 0 lets ObjectBox assign a fresh id on put.
 */
package com.video.cotton.bean.comic

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class DBComic(
    var title: String = "",
    var img: String = "",
    var author: String = "",
    var intro: String = "",
    var detailUrl: String = "",
    var sourceName: String = "",
    @Id var id: Long = 0
)
