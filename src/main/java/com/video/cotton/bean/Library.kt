/*
 * Holds an item's id, pic, title and type; ad is a mutable untyped slot, null by default.
 */
package com.video.cotton.bean

data class Library(
    val id: String = "",
    val pic: String = "",
    val title: String = "",
    val type: Int = 0,
    var ad: Any? = null
)
