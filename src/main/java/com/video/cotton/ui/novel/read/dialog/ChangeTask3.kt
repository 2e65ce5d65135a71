package com.video.cotton.ui.novel.read.dialog

import g9.x_2

/*
  错误
 */
suspend fun x_2.changeTask3(it: Throwable) {
}
