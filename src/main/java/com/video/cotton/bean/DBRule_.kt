// Generated-code stand-in (the ObjectBox processor normally writes this meta class): properties queried and relations.
package com.video.cotton.bean

import io.objectbox.EntityInfo
import io.objectbox.Property
import io.objectbox.relation.RelationInfo

/**
 * Describes DBRule to ObjectBox. title and type are properties usable in queries, and contentRule,
 * searchRule and listRule are relations to DBContentRule, DBSearchRule and DBListRule, with all
 * three listed in relations.
 */
object DBRule_ : EntityInfo<DBRule> {
    override val entityClass = DBRule::class.java
    @JvmField val title = Property<DBRule>("title")
    @JvmField val type = Property<DBRule>("type")
    @JvmField val contentRule = RelationInfo(DBRule::class.java, DBContentRule::class.java, "contentRule")
    @JvmField val searchRule = RelationInfo(DBRule::class.java, DBSearchRule::class.java, "searchRule")
    @JvmField val listRule = RelationInfo(DBRule::class.java, DBListRule::class.java, "listRule")
    override val relations = listOf(contentRule, searchRule, listRule)
}
