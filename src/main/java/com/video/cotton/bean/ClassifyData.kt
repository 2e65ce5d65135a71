/*
 * Pairs a Classify with a Library list, and both default to empty values.
 */
package com.video.cotton.bean

data class ClassifyData(
    val Classify: Classify = Classify(),
    val Library: List<Library> = mutableListOf()
)
