/*
 * Groups a named, typed source with its mutable list of ParseBean entries, which is empty by
 * default.
 */
package com.core.video.bean

data class SourceBean(var sourceName: String="", var sourceType: String="",var parseList: MutableList<ParseBean> = mutableListOf())
