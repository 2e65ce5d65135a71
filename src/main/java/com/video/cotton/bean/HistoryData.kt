/*
 * Groups DBHistory entries under a title; the list starts empty and can be changed.
 */
package com.video.cotton.bean

data class HistoryData(
    var title: String = "",
    var historyList: MutableList<DBHistory> = mutableListOf()
)
