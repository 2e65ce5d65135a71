/*
 * ObjectBox entity storing parse settings (type, redirect value, URL, play property and a nullable
 * play key) for one DBSeries, linked through ToOne.
 */
package com.video.cotton.bean

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class DBParse(
    @Id var id: Long = 0,
    var pares_type:String = "",
    var redirect:Int = 0,
    var parse_url:String = "",
    val play_prop:String = "",
    var play_key:String? = null
) {
    // Store reference used by ObjectBox to resolve relations
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * Each parse links to at most one DBSeries, and only the series id is persisted.
     */
    var dbSeries : ToOne<DBSeries> = ToOne(this, DBParse_.dbSeries)
}
