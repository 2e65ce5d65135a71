// Generated-code stand-in (the ObjectBox processor normally writes this meta class): properties queried and relations.
package com.video.cotton.bean.novel

import io.objectbox.EntityInfo
import io.objectbox.relation.RelationInfo

object DBBookChapter_ : EntityInfo<DBBookChapter> {
    override val entityClass = DBBookChapter::class.java
    @JvmField val author = RelationInfo(DBBookChapter::class.java, DBBook::class.java, "author")
    override val relations = listOf(author)
}
