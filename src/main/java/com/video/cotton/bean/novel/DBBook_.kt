// Generated-code stand-in (the ObjectBox processor normally writes this meta class): properties queried and relations.
package com.video.cotton.bean.novel

import io.objectbox.EntityInfo
import io.objectbox.Property
import io.objectbox.relation.RelationInfo

object DBBook_ : EntityInfo<DBBook> {
    override val entityClass = DBBook::class.java
    @JvmField val bookId = Property<DBBook>("bookId")
    @JvmField val bookUrl = Property<DBBook>("bookUrl")
    @JvmField val time = Property<DBBook>("time")
    @JvmField val chapters = RelationInfo(DBBook::class.java, DBBookChapter::class.java, "chapters", "author")
    override val relations = listOf(chapters)
}
