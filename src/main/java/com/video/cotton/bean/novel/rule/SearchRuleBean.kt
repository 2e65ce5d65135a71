package com.video.cotton.bean.novel.rule

/**
 * How a book source searches: [url] with `###` for the key (encoded in [reqCharset]), GET when
 * [reqType] is "get" else POST with every [params] key set to the key, an optional [cookie] URL
 * fetched first, the XPath of result links, and the pager links ([page], skipping [pagePos]).
 */
data class SearchRuleBean(
    val url: String = "",
    val reqCharset: String = "",
    val reqType: String = "get",
    val cookie: String = "",
    val userAgent: String = "",
    val page: String = "",
    val pagePos: Int = 0,
    val params: List<Param> = emptyList(),
    val ruleLinkListRule: LinkList = LinkList(),
) {
    data class Param(val paramsKey: String = "")
    data class LinkList(val ruleLabel: String = "")
}
