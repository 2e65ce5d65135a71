package com.video.cotton.bean

/**
 * 描述：专辑
 */
data class TopicBean (
    val topics:List<Topic> = listOf()
)
