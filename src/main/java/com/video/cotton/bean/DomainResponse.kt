/*
 * Response envelope with a numeric code, message, time string and an optional DomainData payload.
 */
package com.video.cotton.bean

data class DomainResponse(
    val code: Int = 0,
    val msg:  String = "",
    val time: String = "",
    val data: DomainData? = null
)
