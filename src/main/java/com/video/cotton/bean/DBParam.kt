/*
 * ObjectBox entity storing one key/value parameter, attached to a single DBSearchRule through a
 * ToOne relation.
 */
package com.video.cotton.bean

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class DBParam(
    @Id var id: Long = 0,
    val paramsKey:String = "",
    val paramsValue:String = ""
) {
    // Store reference used by ObjectBox to resolve relations
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * Several params may point at the same DBSearchRule, and ObjectBox stores only that rule's id.
     */
    var searchRule : ToOne<DBSearchRule> = ToOne(this, DBParam_.searchRule)

}
