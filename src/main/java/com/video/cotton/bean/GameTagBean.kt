/*
 * Mutable pair of a tag string and its URL, both defaulting to empty.
 */
package com.video.cotton.bean

data class GameTagBean(
    var tag: String = "",
    var url: String = ""
)
