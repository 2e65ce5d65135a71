/*
 * ObjectBox entity holding five rule strings under a Long id; each string defaults to empty and
 * only id can be reassigned.
 */
package com.video.cotton.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class DBContentRule(@Id(false) var id: Long = 0,
                         val pageAllRule: String = "", //选集
                         val pathRule: String = "",
                         val decode: String = "",
                         val contentPattern: String = "",
                         val chapterHostPrefix: String = "",//前缀
)
