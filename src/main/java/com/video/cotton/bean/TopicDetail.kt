package com.video.cotton.bean

/**
 * 描述：专辑电影
 */
data class TopicDetail(
    val type_id: Int = 0,
    val vod_id: Int = 0,
    val vod_name: String = "",
    val vod_pic: String = "",
    val vod_pic_slide: String = "",
    val vod_remarks: String = "",
    var type: Int = 0,//类型，0：电影， 1：广告位
    var ad: Any? = null
) {
    private val vod_score: String = ""

    // Scores of 5 or below are replaced by a random whole score from 6 to 10
    fun getVod_score(): String {
        // Missing or non-numeric text counts as a score of 0; a drawn 7 is returned as
        // "7.0".
        return vod_score.let { if ((it.toFloatOrNull() ?: 0f) <= 5) (6..10).random().toString() + ".0" else it }
    }
}
