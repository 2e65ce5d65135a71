/*
 * Pairs a mutable integer image id with a title, defaulting to zero and empty.
 */
package com.video.cotton.bean

data class UserGirdBean(
    var imgId: Int = 0,
    var title: String = ""
)
