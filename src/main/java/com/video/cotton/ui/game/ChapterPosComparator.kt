/*
 * Orders chapters by ascending pos, placing chapters whose pos is null before all others and
 * treating two null positions as equal.
 */
package com.video.cotton.ui.game

import com.video.cotton.bean.SearchRuleChapterData

class ChapterPosComparator:Comparator<SearchRuleChapterData> {
    override fun compare(a: SearchRuleChapterData, b: SearchRuleChapterData): Int {
        val posA = a.pos
        val posB = b.pos
        return if (posA === posB) {
            0
        } else if (posA == null) {
            -1
        } else if (posB == null) {
            1
        } else posA.compareTo(posB)
    }
}
