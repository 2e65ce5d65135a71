/*
 * ObjectBox entity describing how a search request is built: URL, paging, charsets, request type,
 * user agent, and lists of headers and parameters.
 */
package com.video.cotton.bean

import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class DBSearchRule(
    @Id
    var id:Long = 0,
    val page: String = "",
    val pagePos: Int = 0,
    val reqCharset: String = "",// 请求字符集
    val reqType: String = "",// 请求类型
    val ruleLinkList: String = "",// 带有匹配后的连接的标签
    val url: String = "",
    val userAgent: String = "",
    val headers: MutableList<DBHeader> = mutableListOf(),
    val params: MutableList<DBParam> = mutableListOf(),
    )  {
    /**
     * Backlinks are filled from the ToOne on DBParam and DBHeader that points back here, so they
     * change from that side.
     */
    @Backlink
    var paramsRule: ToMany<DBParam> = ToMany(this, DBSearchRule_.paramsRule)
    @Backlink
    var headersRule: ToMany<DBHeader> = ToMany(this, DBSearchRule_.headersRule)
}
