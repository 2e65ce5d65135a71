/*
 * Pairs a Long time value with a string, defaulting to 0 and empty.
 */
package com.video.cotton.bean

data class M3u8Data(
    var time:Long=0L,
    var st:String=""
) {
    override fun toString(): String {
        return "M3u8Data(time=$time, st=$st)"
    }
}
