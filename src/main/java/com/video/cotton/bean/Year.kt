/*
 * Plain data holder pairing a type_id string with a type_name string.
 */
package com.video.cotton.bean

data class Year(val type_id: String = "", val type_name: String = "")
