package com.video.cotton.ui.game

import com.video.cotton.bean.SearchRuleChapterData

class ChapterPosComparator:Comparator<SearchRuleChapterData> {
    override fun compare(p0: SearchRuleChapterData, p1: SearchRuleChapterData): Int {
        val i1 = p0.pos
        val i2 = p1.pos
        return if (i1 === i2) {
            0
        } else if (i1 == null) {
            -1
        } else if (i2 == null) {
            1
        } else (i1 as Comparable<Int>).compareTo(i2)
    }
}
