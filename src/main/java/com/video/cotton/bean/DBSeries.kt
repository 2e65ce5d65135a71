/*
 * Stores one series' source URL, referer and player settings as an ObjectBox entity, linked to
 * many DBParse records through a backlink and to a single DBDownVideo.
 */
package com.video.cotton.bean

import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

/**
 * An id of 0 tells ObjectBox to assign a new id when the object is put.
 */
@Entity
data class DBSeries(
    @Id
    var id: Long = 0,
    var seriesUrl: String = "",
    var referer: String = "",
    val uycut: Boolean? = false,
    val expire_time: Long? = 0L,
    val m3u8api: String? = null,
    val timestamp: Long? = 0L,
    val player_kernel: String? = null
) {

    /**
     *  ToMany反向关联简单理解就是一个一对多的关系，比如这里的DBSeries对应的数据有多个DBParse数据
     */
    @Backlink
    var dbParseList: ToMany<DBParse> = ToMany(this, DBSeries_.dbParseList)

    /**
     * ToOne关联，指向当前剧集对应的DBDownVideo
     **/
    var dbVideoData: ToOne<DBDownVideo> = ToOne(this, DBSeries_.dbVideoData)
}
