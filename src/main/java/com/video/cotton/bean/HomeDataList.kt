/*
 * Models a list of home sections that is itself an ArrayList, so it can be filled from a top-level
 * array.
 */
package com.video.cotton.bean

class HomeDataList : ArrayList<HomeDataList.HomeDataItem>() {
    data class HomeDataItem(
        val type: String = "",
        val name: String = "",
        val is_show: Int = 0,
        val banners: List<Banner> = listOf(),
        val list: List<Home> = listOf()
    ) {
        /**
         * Unlike HomeData.Home, this adds layout, which is 2 when absent.
         */
        data class Home(
            val cat_name: String = "",
            val layout: Int = 2,
            val vidoes: List<Vidoe> = listOf()
        )
    }
}
