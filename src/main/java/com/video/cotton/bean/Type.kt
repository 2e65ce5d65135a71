package com.video.cotton.bean

/**
 * 描述：专辑分类
 */
data class Type(
    val type_id: String = "",
    val type_name: String = "",
)
