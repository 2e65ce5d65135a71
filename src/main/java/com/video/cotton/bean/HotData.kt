/*
 * Wraps a list of ConfigData.SearchHot entries, empty by default.
 */
package com.video.cotton.bean

data class HotData(
    val hotList: List<ConfigData.SearchHot> = arrayListOf()
)
