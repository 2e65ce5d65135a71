/*
 * Read-only id, picture and title strings, each defaulting to an empty string.
 */
package com.video.cotton.bean

data class Gues(
    val id: String = "",
    val pic: String = "",
    val title: String = ""
)
