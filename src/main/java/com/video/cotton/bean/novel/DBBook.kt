/*
 * Persists a book and its reading progress (chapter and page positions, current chapter label,
 * time) as an ObjectBox entity, with bookUrl indexed for lookups. The @Transient shelf and
 * checkbox flags live only in memory. BaseObservable serves data binding, and LiveEvent lets
 * instances go on the event bus.
 */
package com.video.cotton.bean.novel

import androidx.databinding.BaseObservable

import com.jeremyliao.liveeventbus.core.LiveEvent

import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToMany

@Entity
data class DBBook(
    @Id var id: Long = 0,
    var bookId: String = "",
    @Index var bookUrl: String = "",
    var title: String = "",
    var author: String = "",
    var introduce: String = "",
    var img: String = "",
    var sourceName: String = "",
    var chapterPos: Int = 0,
    var pagePos: Int = 0,
    var isLocal: Boolean = false,
    var time: Long = 0,
    // 当前章节
    var readChapter: String = "等待阅读",
    // 是否在书架
    @Transient
    var isShelf: Boolean = false,
    @Transient
    var checked: Boolean = false,
    @Transient
    var showCheck: Boolean = false
) : BaseObservable(), LiveEvent {
    /**
     * Backed by each DBBookChapter's own link to this book, so chapters are stored on the chapter
     * side, not here.
     */
    @Backlink
    var chapters: ToMany<DBBookChapter> = ToMany(this, DBBook_.chapters)


}
