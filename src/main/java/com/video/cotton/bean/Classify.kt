/*
 * Holds five option lists; each one defaults to empty rather than null.
 */
package com.video.cotton.bean

data class Classify(
    val areas: List<Area> = listOf(),
    val bys: List<By> = listOf(),
    val ext_types: List<ExtType> = listOf(),
    val types: List<Type> = listOf(),
    val years: List<Year> = listOf()
)
