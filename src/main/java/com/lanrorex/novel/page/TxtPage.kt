package com.lanrorex.novel.page

/** One laid-out page: its index in the chapter, the chapter title, and its lines ([titleLines] first). */
class TxtPage(var position: Int, val title: String, val lines: List<String>, val titleLines: Int)
