/*
 * Opens the search screen from a started main screen and checks the query flow against the sample
 * server: results, tips shown while typing, and the history that BoxStoreHolder keeps under tag 0.
 * The private search helper waits until the hot list has loaded a known sample title, so every
 * test starts with server data already on screen. Past queries show in recyclerHot next to the hot
 * searches, which is why the history checks also read that list.
 */
package com.video.cotton.main

import android.content.Intent
import android.widget.TextView
import app.data.BoxStoreHolder
import com.video.cotton.ui.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchTest : MainAreaTest() {
    private fun search(): SearchActivity {
        val main = startMain()
        return open(Intent(main, SearchActivity::class.java)) { texts(it.binding.recyclerHot).contains("示例影片一") }
    }

    @Test
    fun queryShowsTheServersResultsAndLandsInHistory() {
        val a = search()
        a.binding.editQuery.setText("示例影片")
        a.binding.tvSearch.performClick()
        // Waiting for the third title means all three sample results are bound before the
        // containsAll check runs.
        runner.run(10) { texts(a.binding.recyclerContent).contains("示例影片三") }
        assertTrue(texts(a.binding.recyclerContent).containsAll(listOf("示例影片一", "示例影片二", "示例影片三")))
        // Only the query text, not each result, becomes a history key.
        assertEquals(listOf("示例影片"), BoxStoreHolder.queryHistoryByTag(0).map { it.key })
        assertTrue(texts(a.binding.recyclerHot).contains("示例影片"))
        assertFalse("history and hot searches are one page", a.binding.refreshLayout.autoLoadMore())
    }

    @Test
    fun tipsFollowTheTypedText() {
        val a = search()
        a.binding.editQuery.setText("剧集")
        runner.run(10) { texts(a.binding.recyclerTip).contains("示例剧集二") }
        assertEquals(listOf("示例剧集一", "示例剧集二"), texts(a.binding.recyclerTip))
        a.binding.tvSearch.performClick()
        runner.run(10) { texts(a.binding.recyclerContent).contains("示例剧集二") }
        a.binding.editQuery.setText("剧集二")
        // The tips must narrow from two entries to one when the text changes after a search, so a
        // finished search must not stop tip lookups.
        runner.run(10) { texts(a.binding.recyclerTip) == listOf("示例剧集二") }
        assertEquals("text typed after a search looks up tips again", listOf("示例剧集二"), texts(a.binding.recyclerTip))
    }

    @Test
    fun emptyQueryShowsNoResultsAndIsKeptAsHistory() {
        val a = search()
        // Searching with nothing typed stores an empty key in history while the result list stays
        // empty.
        a.binding.tvSearch.performClick()
        runner.run(3)
        assertTrue(texts(a.binding.recyclerContent).isEmpty())
        assertEquals(listOf(""), BoxStoreHolder.queryHistoryByTag(0).map { it.key })
    }

    @Test
    fun clearingHistoryEmptiesIt() {
        val a = search()
        a.binding.editQuery.setText("示例")
        a.binding.tvSearch.performClick()
        runner.run(3)
        assertFalse(BoxStoreHolder.queryHistoryByTag(0).isEmpty())
        a.findViewById<android.view.View>(com.wandou.plan.xczj.R.id.iv_clear)!!.performClick()
        // Clearing asks for confirmation in a popup; the button labelled 确定 confirms it.
        all(popups(a).single()).filterIsInstance<TextView>().first { it.text == "确定" }.performClick()
        runner.run(1)
        assertTrue(BoxStoreHolder.queryHistoryByTag(0).isEmpty())
        assertFalse(texts(a.binding.recyclerHot).contains("示例"))
    }
}
