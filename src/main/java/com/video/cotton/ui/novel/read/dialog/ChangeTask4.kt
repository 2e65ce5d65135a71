package com.video.cotton.ui.novel.read.dialog

import kotlinx.coroutines.CoroutineScope

/*
  取消
 */
suspend fun CoroutineScope.changeTask4() {
}
