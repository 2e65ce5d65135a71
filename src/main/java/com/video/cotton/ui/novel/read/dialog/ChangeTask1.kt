package com.video.cotton.ui.novel.read.dialog

import android.os.Handler
import android.os.Looper
import com.video.cotton.bean.novel.DBBook

class ChangeTask1(val model: SourceViewModel) : (DBBook) -> Unit {
    override fun invoke(it: DBBook) {
        // Each book found is handed to the main thread on its own (postValue would keep only the
        // latest of books found close together).
        Handler(Looper.getMainLooper()).post { model.dbBook.value = it }
    }
}
