/*
 * An immutable record, so any absent field becomes an empty string or a zero id.
 */
package com.video.cotton.bean

data class Comment(
    val avatar: String = "",
    val content: String = "",
    val createtime: String = "",
    val id: Int = 0,
    val user_name: String = ""
)
