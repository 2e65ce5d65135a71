// Generated-code stand-in (the ObjectBox processor normally writes this meta class): properties queried.
package com.video.cotton.bean.novel.rule

import io.objectbox.EntityInfo
import io.objectbox.Property

object DBRuleBean_ : EntityInfo<DBRuleBean> {
    override val entityClass = DBRuleBean::class.java
    @JvmField val host = Property<DBRuleBean>("host")
    @JvmField val title = Property<DBRuleBean>("title")
}
