/*
 * Mutable holder for a list of SourceBean entries, empty by default.
 */
package com.core.video.bean

data class PlayBean(
    var sourceList: MutableList<SourceBean> = mutableListOf()
)
