/*
 * Holds only code, msg and time, with no data payload; the defaults are zero or empty.
 */
package com.video.cotton.bean

data class EmptyBean(
    val code: Int = 0,
    val msg:  String = "",
    val time: String = ""
)
