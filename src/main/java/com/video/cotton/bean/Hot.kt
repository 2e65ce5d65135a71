/*
 * Holds a hot entry; type and id stay mutable after creation.
 */
package com.video.cotton.bean

data class Hot(var type: Int = 0, val name: String = "", var id: Long = 0)
