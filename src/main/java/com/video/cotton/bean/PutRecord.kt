/*
 * Carries playback history entries tagged with a uuid; each entry records the video, the episode
 * and how far playback got.
 */
package com.video.cotton.bean

data class PutRecord(var list:  MutableList<Item> = ArrayList(), var uuid: String = "") {
    data class Item(
        var create_time: Long =0,
        var play_ratio: String = "",//播放比例
        var play_time: String = "",//播放进度
        var plot_index: Int =0,//第几集
        var plot_name: String = "",//第几集
        var vod_id: String = "",
        var vod_name: String = "",
    )
}
