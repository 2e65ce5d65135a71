// Generated-code stand-in (the ObjectBox processor normally writes this meta class): properties queried and relations.
package com.video.cotton.bean

import io.objectbox.EntityInfo
import io.objectbox.Property

object DBCollectData_ : EntityInfo<DBCollectData> {
    override val entityClass = DBCollectData::class.java
    @JvmField val videoId = Property<DBCollectData>("videoId")
    @JvmField val createTime = Property<DBCollectData>("createTime")
}
