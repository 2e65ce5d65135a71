/*
 * Stores one key/value header entry, linked by ToOne to the DBSearchRule it belongs to.
 */
package com.video.cotton.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class DBHeader(
    @Id var id: Long = 0,
    val headKey: String = "",
    val headValue: String = "",
) {
    var searchRule: ToOne<DBSearchRule> = ToOne(this, DBHeader_.searchRule)
}
