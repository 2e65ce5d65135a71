/*
 * Banner entry where type 1 (default) shows an image and other types carry ad.
 */
package com.video.cotton.bean

data class Banner(
    val banner_type: Int = 0,
    val banner_url: String = "",
    val id: Int = 0,
    val photoType: String = "",
    val picUrl: String = "",
    val sort: Int = 0,
    val title: String = "",
    var ad: Any? = null,
    val type: Int = 1
)
