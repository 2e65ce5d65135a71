/*
 * Holds a list of danmaku with their count, and getP formats one entry as a comma-separated
 * attribute string.
 */
package com.core.video.bean

import android.graphics.Color

data class DanmuBean(
    val danmus: List<Danmu> = listOf(),
    val danum_count: Int = 0,
) {
    data class Danmu(
        val color: String = "#000000",
        val size: String = "",
        val text: String = "",
        val type: String = "",
        val videotime: Double = 0.0,
        val time: Long = 0
    ) {
        fun getP(): String {
            var color = try {
                Color.parseColor(color)
            } catch (e: Exception) {
                Color.parseColor("#FFFFFF")
            }
            // Drops the alpha byte and keeps RGB, so opaque white becomes 16777215. A color that
            // fails to parse falls back to white.
            color = color and 0xffffff
            return "$videotime,$type,$color,$time,0,0,0"
        }
    }
}
