// Generated-code stand-in (the ObjectBox processor normally writes this meta class): properties queried and relations.
package com.video.cotton.bean

import io.objectbox.EntityInfo
import io.objectbox.relation.RelationInfo

object DBSearchRule_ : EntityInfo<DBSearchRule> {
    override val entityClass = DBSearchRule::class.java
    @JvmField val paramsRule = RelationInfo(DBSearchRule::class.java, DBParam::class.java, "paramsRule", "searchRule")
    @JvmField val headersRule = RelationInfo(DBSearchRule::class.java, DBHeader::class.java, "headersRule", "searchRule")
    override val relations = listOf(paramsRule, headersRule)
}
