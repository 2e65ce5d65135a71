package com.video.cotton.ui.novel.read.dialog

import g9.x_2

/*
  取消
 */
suspend fun x_2.changeTask4() {
}
