/*
 * Robolectric tests of the browse screens reached from the main activity: the classify grid, the
 * rank tabs, topics, the find cards and live channels. Each test calls startMain, opens a screen
 * or switches a tab, and passes runner.run a condition on the titles shown. It then clicks a row
 * or view and checks the listed titles, or the component and extras of the intent that click
 * started. The started intent comes either from clickItem's return value or from the activity's
 * shadow.
 */
package com.video.cotton.main

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.video.cotton.fragment.FindFragment
import com.video.cotton.fragment.LiveFragment
import com.video.cotton.fragment.TopicFragment
import com.video.cotton.ui.ClassifyActivity
import com.video.cotton.ui.LiveActivity
import com.video.cotton.ui.PlayActivity
import com.video.cotton.ui.RankActivity
import com.video.cotton.ui.TopicDetailsActivity
import com.wandou.plan.xczj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BrowseTest : MainAreaTest() {
    @Test
    fun classifyFilterChangesTheGrid() {
        val main = startMain()
        // The wait lasts until the unfiltered grid lists "示例剧集一", so the later change can be told
        // apart from the first load.
        val a = open<ClassifyActivity>(Intent(main, ClassifyActivity::class.java)) { texts(it.binding.recyclerContent).contains("示例剧集一") }
        // The first child of classifyLayout is the type filter row.
        val typeRow = a.binding.classifyLayout.getChildAt(0) as RecyclerView
        // Row position 1 is clicked through its tv_classify view.
        clickItem(typeRow, 1, R.id.tv_classify, a)
        // Waits for "示例剧集一" to leave the grid, which shows the filtered data has replaced the
        // first load.
        runner.run(10) { !texts(a.binding.recyclerContent).contains("示例剧集一") }
        val shown = texts(a.binding.recyclerContent)
        // The filtered grid must hold all three "示例影片" titles and nothing starting with "示例剧集" or
        // "示例短剧".
        assertTrue(shown.containsAll(listOf("示例影片一", "示例影片二", "示例影片三")))
        assertFalse(shown.any { it.startsWith("示例剧集") || it.startsWith("示例短剧") })
    }

    @Test
    fun rankTabListsItsType() {
        val main = startMain()
        // The wait lasts until the activity holds three tab fragments.
        val a = open<RankActivity>(Intent(main, RankActivity::class.java)) { it.fragments.size == 3 }
        (a.binding.kdRank.getChildAt(0) as android.view.ViewGroup).getChildAt(1).performClick()
        // Returns the titles in the second tab's rank list; orEmpty keeps the result empty while
        // that fragment's view or list is missing, so the wait can keep polling.
        fun list() = a.fragments[1].view?.findViewById<RecyclerView>(R.id.recycler_rank)?.let { texts(it) }.orEmpty()
        runner.run(10) { list().contains("示例剧集一") }
        // The tab that was clicked must select pager page 1.
        assertEquals(1, a.binding.viewPager.currentItem)
        assertTrue(list().containsAll(listOf("示例剧集一", "示例剧集二")))
        // The second tab must list the series titles and no film titles.
        assertFalse(list().any { it.startsWith("示例影片") })
    }

    @Test
    fun topicOpensItsDetails() {
        val main = startMain()
        // Popups shown over the main screen are dismissed before the tab strip is used.
        popups(main).forEach { it.dismiss() }
        (main.binding.mainTab.getChildAt(0) as android.view.ViewGroup).getChildAt(1).performClick()
        // single() needs exactly one FindFragment; the TopicFragment, its view or the list may
        // still be missing, and each gives null.
        fun topics() = main.supportFragmentManager.fragments.filterIsInstance<FindFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<TopicFragment>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_topic)
        // == true turns a null list into false, so the wait keeps going.
        runner.run(10) { topics()?.let { texts(it).contains("专题一") } == true }
        // The first topic is clicked, and !! requires that the click started an activity.
        val intent = clickItem(topics()!!, 0, R.id.topic_item, main)!!
        assertEquals(TopicDetailsActivity::class.java.name, intent.component!!.className)
        // The details screen is awaited until "示例剧集一" shows, and it must then list films and a
        // series together.
        val d = open<TopicDetailsActivity>(intent) { texts(it.binding.recyclerTopicDetails).contains("示例剧集一") }
        assertTrue(texts(d.binding.recyclerTopicDetails).containsAll(listOf("示例影片一", "示例影片二", "示例剧集一")))
    }

    @Test
    fun findCardOpensPlayAsLive() {
        val main = startMain()
        popups(main).forEach { it.dismiss() }
        // Taken before the tab click, and the card is clicked later through this fragment's
        // binding.
        val find = main.supportFragmentManager.fragments.filterIsInstance<FindFragment>().single()
        (main.binding.mainTab.getChildAt(0) as android.view.ViewGroup).getChildAt(1).performClick()
        runner.run(1)
        find.binding.cardCctv.performClick()
        // The intent started by the card is read from the main activity's shadow.
        val intent = org.robolectric.Shadows.shadowOf(main).nextStartedActivity!!
        assertEquals(PlayActivity::class.java.name, intent.component!!.className)
        assertEquals("70211", intent.getStringExtra("videoId"))
        // With false as the default, a missing isLive extra fails the check.
        assertTrue(intent.getBooleanExtra("isLive", false))
    }

    @Test
    fun liveChannelOpensPlayAsLive() {
        val main = startMain()
        // Waits until the first LiveFragment's rv_live has a child; each missing step in the chain
        // counts as 0.
        val a = open<LiveActivity>(Intent(main, LiveActivity::class.java)) { a ->
            (a.supportFragmentManager.fragments.filterIsInstance<LiveFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_live)?.childCount ?: 0) > 0 }
        val rv = a.supportFragmentManager.fragments.filterIsInstance<LiveFragment>().first().requireView().findViewById<RecyclerView>(R.id.rv_live)!!
        // The first channel is clicked through its item view.
        val intent = clickItem(rv, 0, R.id.item, a)!!
        assertEquals(PlayActivity::class.java.name, intent.component!!.className)
        assertEquals("78931", intent.getStringExtra("videoId"))
        // With -1 as the default, an absent seriesPos fails the check; 0 is expected.
        assertEquals(0, intent.getIntExtra("seriesPos", -1))
    }
}
