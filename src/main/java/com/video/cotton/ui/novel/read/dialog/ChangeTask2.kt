package com.video.cotton.ui.novel.read.dialog

import com.video.cotton.bean.novel.DBBook
import kotlinx.coroutines.CoroutineScope

/*
  成功
 */
suspend fun CoroutineScope.changeTask2(it: ArrayList<DBBook>) {
}
