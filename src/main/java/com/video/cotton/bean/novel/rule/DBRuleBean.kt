package com.video.cotton.bean.novel.rule

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * A book source: the site [host], the XPath rules for its pages, and [search_rule]/[list_rule]
 * holding the JSON of a [SearchRuleBean]/[DetailsRuleBean].
 */
@Entity
data class DBRuleBean(
    @Id var id: Long = 0,
    var host: String = "",
    var title: String = "",
    var charset: String = "",
    var threads: String = "",
    var isDetailPrefix: String = "",
    var isreferer: String = "",
    var offc: String = "",
    var zyid: String = "",
    var search_rule: String = "",
    var list_rule: String = "",
    var listpage_rule: String = "",
    var name_rule: String = "",
    var author_rule: String = "",
    var pic_rule: String = "",
    var description_rule: String = "",
    var content_rule: String = "",
    var resultLinkPrefix: String = "",
    var resultImgPrefix: String = "",
    var pctowap_rule: String = "",
    var waptopc_rule: String = "",
)
