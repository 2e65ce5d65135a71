/*
 * Stores one book chapter as an ObjectBox entity, indexed by bookUrl for lookups by book, with
 * selected and sourceName kept only in memory.
 */
package com.video.cotton.bean.novel

import androidx.databinding.BaseObservable
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToOne

@Entity
data class DBBookChapter(
    @Id var id: Long = 0,
    var chapterId: String = "",
    var url: String = "",
    var title: String = "",
    @Index var bookUrl: String = "",
    var index: Int = 0
) :
    BaseObservable() {
    @Transient
    var selected = false

    /**
     * Links each chapter to its DBBook owner; it is saved as a relation rather than a copied book.
     */
    var author: ToOne<DBBook> = ToOne(this, DBBookChapter_.author)

    @Transient
    var sourceName: String = ""
}
