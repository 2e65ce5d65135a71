/*
 * A version number plus optional api and dmk string lists; every field is nullable.
 */
package com.video.cotton.bean

data class DomainData(
    val domain_up_ver: Int? = 0,
    val api: ArrayList<String>? = null,
    val dmk: ArrayList<String>? = null
)
