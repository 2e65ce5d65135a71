/*
 * Wraps a video's detail together with its barrage entries and guess list.
 */
package com.video.cotton.bean

data class DetailsBean(
    val barrage: List<Barrage> = emptyList(),
    val detail: Detail = Detail(),
    val guess: List<Gues> = emptyList()
)
