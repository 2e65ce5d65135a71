/*
 * Mutable record of a game's image, title, URL and tag, each defaulting to empty.
 */
package com.video.cotton.bean

data class GameBean(
    var img: String = "",
    var title: String = "",
    var url: String = "",
    var tag: String = ""
)
