package com.video.cotton.bean

/**
 * 描述：专题详情
 */
data class TopicDetails(
    val topic_details: MutableList<TopicDetail> = mutableListOf()
)
