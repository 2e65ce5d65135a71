// Generated-code stand-in (the ObjectBox processor normally writes this meta class): properties queried and relations.
package com.video.cotton.bean

import io.objectbox.EntityInfo
import io.objectbox.Property

object DBHistory_ : EntityInfo<DBHistory> {
    override val entityClass = DBHistory::class.java
    @JvmField val key = Property<DBHistory>("key")
    @JvmField val tag = Property<DBHistory>("tag")
    @JvmField val createTime = Property<DBHistory>("createTime")
}
