// Generated-code stand-in (the ObjectBox processor normally writes this meta class): properties queried and relations.
package com.video.cotton.bean

import io.objectbox.EntityInfo
import io.objectbox.relation.RelationInfo

object DBParam_ : EntityInfo<DBParam> {
    override val entityClass = DBParam::class.java
    @JvmField val searchRule = RelationInfo(DBParam::class.java, DBSearchRule::class.java, "searchRule")
    override val relations = listOf(searchRule)
}
