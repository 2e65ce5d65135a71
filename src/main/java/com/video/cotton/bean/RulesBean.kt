/*
 * Pairs a numeric version with a mutable DBRule list, both empty by default.
 */
package com.video.cotton.bean

data class RulesBean(
    val version: Long = 0,
    val rules: MutableList<DBRule> = mutableListOf(),
)
