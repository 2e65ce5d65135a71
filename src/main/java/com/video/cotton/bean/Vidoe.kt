/*
 * Holds one video's integer id, picture string and title, all with defaults.
 */
package com.video.cotton.bean

data class Vidoe(
    val id: Int = 0,
    val pic: String = "",
    val title: String = ""
)
