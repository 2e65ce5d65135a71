/*
 * Holds one barrage text line, empty by default.
 */
package com.video.cotton.bean

data class Barrage(
    val text: String=""
)
