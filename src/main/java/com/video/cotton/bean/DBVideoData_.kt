// Generated-code stand-in (the ObjectBox processor normally writes this meta class): properties queried and relations.
package com.video.cotton.bean

import io.objectbox.EntityInfo
import io.objectbox.Property

object DBVideoData_ : EntityInfo<DBVideoData> {
    override val entityClass = DBVideoData::class.java
    @JvmField val videoId = Property<DBVideoData>("videoId")
    @JvmField val seriesIndex = Property<DBVideoData>("seriesIndex")
    @JvmField val createTime = Property<DBVideoData>("createTime")
    @JvmField val isRecord = Property<DBVideoData>("isRecord")
}
