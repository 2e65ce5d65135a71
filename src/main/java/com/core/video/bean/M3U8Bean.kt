/*
 * Mutable holder that pairs a playlist URL with a display name and an index.
 */
package com.core.video.bean

data class M3U8Bean(
    var url: String = "",
    var indexName: String = "",
    var index: Int = 0,
)
