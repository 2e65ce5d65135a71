/*
 * Resolves a tapped search result against the local book database and publishes it. mergeItem
 * returns the stored record whose bookUrl matches, or else fills in the result itself, and
 * postBookData hands the outcome to bookData from any thread.
 */
package com.video.cotton.ui.novel.search

import app.data.BoxStoreHolder.boxStore
import com.video.cotton.bean.novel.DBBook
import com.video.cotton.bean.novel.DBBook_
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder
import ui.text.TextUtils2

/**
 * 库中已有相同 bookUrl 的书则返回库中记录，否则生成 bookId 后返回原结果
 */
internal fun mergeItem(data: List<DBBook>, index: Int): DBBook {
    val entity = data[index]

    val bookUrl = entity.bookUrl
    // The match on bookUrl is exact and case-sensitive, so two URLs that differ only in letter
    // case count as different books.
    val mBox = boxStore!!.boxFor(DBBook::class.java).query {
        equal(
            DBBook_.bookUrl,
            bookUrl,
            QueryBuilder.StringOrder.CASE_SENSITIVE
        )
    }
    val book = mBox.findFirst()
    if (book != null) {
        return book
    }

    // The entity inside the caller's list is changed in place, so data[index] keeps the new bookId
    // and time afterwards.
    val mBookId = TextUtils2.md5Short("${entity.title}+${entity.author}") ?: ""
    entity.bookId = mBookId
    entity.time = System.currentTimeMillis()
    return entity
}

/**
 * 发送查到的结果
 */
internal fun SearchBookViewModel.postBookData(book: DBBook?) {
    bookData.postValue(book)
}
