// Generated-code stand-in (the ObjectBox processor normally writes this meta class): properties queried and relations.
package com.video.cotton.bean

import io.objectbox.EntityInfo
import io.objectbox.Property

object SearchRuleData_ : EntityInfo<SearchRuleData> {
    override val entityClass = SearchRuleData::class.java
    @JvmField val detailsUrl = Property<SearchRuleData>("detailsUrl")
    @JvmField val time = Property<SearchRuleData>("time")
}
