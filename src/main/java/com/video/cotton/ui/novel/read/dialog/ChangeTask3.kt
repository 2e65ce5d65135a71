package com.video.cotton.ui.novel.read.dialog

import kotlinx.coroutines.CoroutineScope

/*
  错误
 */
suspend fun CoroutineScope.changeTask3(it: Throwable) {
}
