// Generated-code stand-in (the ObjectBox processor normally writes MyObjectBox): the store builder with the
// app's entity meta classes (entities without a meta class have no relations and are boxed on demand).
package com.video.cotton.bean

import com.video.cotton.bean.novel.DBBookChapter_
import com.video.cotton.bean.novel.DBBook_
import io.objectbox.BoxStoreBuilder

object MyObjectBox {
    @JvmStatic
    fun builder() = BoxStoreBuilder(listOf(
        DBCollectData_, DBDownVideo_, DBHeader_, DBHistory_, DBParam_, DBParse_, DBRule_, DBSearchRule_,
        DBSeries_, DBVideoData_, SearchRuleData_, DBBook_, DBBookChapter_,
    ))
}
