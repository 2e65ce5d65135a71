package com.video.cotton.bean.novel.rule

/** The asset novel_rule.json: `code` 200 and the book sources (fields as in [DBRuleBean]). */
data class RuleBean(val code: Int = 0, val rules: List<DBRuleBean> = emptyList())
