/*
 * Models one home-page section with its banners and category video lists.
 */
package com.video.cotton.bean

/**
 * Every field has a default, so absent values become empty.
 */
data class HomeData(
    val type: String = "",
    val name: String = "",
    val is_show: Int = 0,
    val banners: List<Banner> = listOf(),
    val list: List<Home> = listOf()
) {
    data class Home(
        val cat_name: String = "",
        val vidoes: List<Vidoe> = listOf()
    )
}
