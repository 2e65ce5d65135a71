package com.video.cotton.ui.novel.read.dialog

import g9.x_2

/*
  成功
 */
suspend fun x_2.changeTask2(it: ArrayList<Any>) {
}
