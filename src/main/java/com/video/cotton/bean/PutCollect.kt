/*
 * Carries a list of collected videos, each with its creation time, tagged with a uuid.
 */
package com.video.cotton.bean

data class PutCollect(var list: MutableList<Item> = ArrayList(), var uuid: String = "") {
    data class Item(var vod_id: String ="", var vod_name: String="", var create_time:Long=0)
}
