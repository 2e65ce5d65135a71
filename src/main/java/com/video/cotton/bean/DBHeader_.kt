// Generated-code stand-in (the ObjectBox processor normally writes this meta class): properties queried and relations.
package com.video.cotton.bean

import io.objectbox.EntityInfo
import io.objectbox.relation.RelationInfo

object DBHeader_ : EntityInfo<DBHeader> {
    override val entityClass = DBHeader::class.java
    @JvmField val searchRule = RelationInfo(DBHeader::class.java, DBSearchRule::class.java, "searchRule")
    override val relations = listOf(searchRule)
}
