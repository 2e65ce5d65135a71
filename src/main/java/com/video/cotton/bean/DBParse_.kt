// Generated-code stand-in (the ObjectBox processor normally writes this meta class): properties queried and relations.
package com.video.cotton.bean

import io.objectbox.EntityInfo
import io.objectbox.relation.RelationInfo

object DBParse_ : EntityInfo<DBParse> {
    override val entityClass = DBParse::class.java
    @JvmField val dbSeries = RelationInfo(DBParse::class.java, DBSeries::class.java, "dbSeries")
    override val relations = listOf(dbSeries)
}
