// Generated-code stand-in (the ObjectBox processor normally writes this meta class): properties queried and relations.
package com.video.cotton.bean

import io.objectbox.EntityInfo
import io.objectbox.relation.RelationInfo

object DBSeries_ : EntityInfo<DBSeries> {
    override val entityClass = DBSeries::class.java
    @JvmField val dbParseList = RelationInfo(DBSeries::class.java, DBParse::class.java, "dbParseList", "dbSeries")
    @JvmField val dbVideoData = RelationInfo(DBSeries::class.java, DBDownVideo::class.java, "dbVideoData")
    override val relations = listOf(dbParseList, dbVideoData)
}
