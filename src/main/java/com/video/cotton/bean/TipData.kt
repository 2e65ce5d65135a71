/*
 * Is a plain list of items, each holding one vod_name that defaults to empty.
 */
package com.video.cotton.bean

class TipData:ArrayList<TipData.TipDataItem>(){
    data class TipDataItem(val vod_name:String="")
}
