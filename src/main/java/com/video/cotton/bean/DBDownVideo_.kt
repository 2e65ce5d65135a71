// Generated-code stand-in (the ObjectBox processor normally writes this meta class): properties queried and relations.
package com.video.cotton.bean

import io.objectbox.EntityInfo
import io.objectbox.Property
import io.objectbox.relation.RelationInfo

object DBDownVideo_ : EntityInfo<DBDownVideo> {
    override val entityClass = DBDownVideo::class.java
    @JvmField val taskId = Property<DBDownVideo>("taskId")
    @JvmField val dbSourceList = RelationInfo(DBDownVideo::class.java, DBSeries::class.java, "dbSourceList", "dbVideoData")
    override val relations = listOf(dbSourceList)
}
