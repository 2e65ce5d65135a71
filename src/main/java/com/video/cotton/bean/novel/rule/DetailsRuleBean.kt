package com.video.cotton.bean.novel.rule

/** A book page's chapter list: nodes [ruleLabel], in each [ruleTitle]/[ruleHref]; skip [pos]; [sort] reverses. */
data class DetailsRuleBean(
    val pos: Int = 0,
    val ruleHref: String = "",
    val ruleLabel: String = "",
    val ruleTitle: String = "",
    val sort: Boolean = false,
)
