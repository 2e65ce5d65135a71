package com.video.cotton.ui.novel.read.dialog

import com.video.cotton.bean.novel.DBBook

class ChangeTask1(val model: SourceViewModel) : (DBBook) -> Unit {
    override fun invoke(it: DBBook) {
        // postValue allows calls from background threads; rapid posts may deliver only the latest
        // book.
        model.dbBook.postValue(it)
    }
}
