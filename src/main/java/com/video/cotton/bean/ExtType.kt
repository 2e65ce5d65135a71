/*
 * Pairs a type id with a type name; both default to empty strings.
 */
package com.video.cotton.bean

data class ExtType(
    val type_id: String = "",
    val type_name: String = ""
)
