/*
 * Queries the local ObjectBox store for every DBBook with exactly this bookId, case-sensitive, and
 * posts the result to bookList.
 */
package com.video.cotton.ui.novel.read.dialog

import com.video.cotton.bean.novel.DBBook
import com.video.cotton.bean.novel.DBBook_
import kotlinx.coroutines.CoroutineScope
import io.objectbox.query.QueryBuilder
import app.data.BoxStoreHolder

/*
  获取本地的书架
 */
suspend fun CoroutineScope.getBookList1(model: SourceViewModel, bookId: String) {
    // postValue, since the caller runs this on an IO thread.
    model.bookList.postValue(
        BoxStoreHolder.boxStore!!
            .boxFor(DBBook::class.java)
            .query()
            .equal(DBBook_.bookId, bookId, QueryBuilder.StringOrder.CASE_SENSITIVE).build()
            .find()
    )
}
