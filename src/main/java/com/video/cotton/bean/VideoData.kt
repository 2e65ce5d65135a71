/*
 * Groups a type, a span count defaulting to 1, video and banner lists, and a mutable untyped ad
 * value.
 */
package com.video.cotton.bean

data class VideoData(
    val type: Int = 0,
    val spanCount: Int = 1,
    val id: String = "",
    val pic: String = "",
    val title: String = "",
    val videos: List<Vidoe> = listOf(),
    val banners: List<Banner> = listOf(),
    var ad: Any? = null
)
