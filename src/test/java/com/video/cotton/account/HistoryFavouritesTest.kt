/*
 * These tests check the watch-record and favourites screens against the local box store and the
 * API server. Each test seeds rows through BoxStoreHolder, and for favourites and sync also on the
 * server through call, before it opens the screen. Clicking the title bar's right view enters edit
 * mode, in which clicking a row selects it instead of opening it. The bottom buttons then delete
 * or sync the selection, and the results are checked in the list, the store and the server.
 */
package com.video.cotton.account

import androidx.recyclerview.widget.RecyclerView
import app.data.BoxStoreHolder
import com.drake.brv.utils.bindingAdapter
import com.video.cotton.bean.DBCollectData
import com.video.cotton.bean.DBVideoData
import com.video.cotton.model.Api
import com.video.cotton.ui.CollectActivity
import com.video.cotton.ui.LoginActivity
import com.video.cotton.ui.PlayActivity
import com.video.cotton.ui.RecordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HistoryFavouritesTest : AccountAppTest() {
    /**
     * This waits up to 1 s for the row to be laid out; !! fails the test if the row is still
     * missing.
     */
    private fun clickRow(rv: RecyclerView, pos: Int) {
        runner.run(1) { rv.findViewHolderForAdapterPosition(pos) != null }
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    @Test
    fun recordListsStoreOpensPlayAndDeletesInEditMode() {
        startApp()
        // The createTime values 1 and 2 set the order: row 0 opens 2001, so the list puts the
        // newer record first.
        BoxStoreHolder.saveVideoData(DBVideoData(videoId = "1001", title = "示例影片一", isRecord = true, createTime = 1), false)
        BoxStoreHolder.saveVideoData(DBVideoData(videoId = "2001", title = "示例剧集一", isRecord = true, seriesIndex = 2, createTime = 2), false)
        val act = open(RecordActivity::class.java)
        val rv = act.binding.recordRecycler
        runner.run(5) { rv.bindingAdapter.modelCount == 2 }
        assertEquals(2, rv.bindingAdapter.modelCount)

        clickRow(rv, 0)
        val started = shadowOf(act).nextStartedActivity
        assertEquals(PlayActivity::class.java.name, started.component?.className)
        assertEquals("2001", started.getStringExtra("videoId"))
        // The stored seriesIndex of 2 is passed to the player as seriesPos.
        assertEquals(2, started.getIntExtra("seriesPos", -1))

        act.binding.titleBar.rightView.performClick()
        runner.run(1)
        clickRow(rv, 0)
        // In edit mode, row 0 (2001) is selected and cancelText deletes it from both the list and
        // the store, leaving 1001.
        act.binding.cancelText.performClick()
        runner.run(5) { rv.bindingAdapter.modelCount == 1 }
        assertEquals(1, rv.bindingAdapter.modelCount)
        assertNull(BoxStoreHolder.findVideoData("2001"))
        assertEquals("示例影片一", BoxStoreHolder.findVideoData("1001")?.title)
    }

    @Test
    fun collectListsStoreOpensPlayAndDeletesFromStoreAndServer() {
        startApp()
        Api.userinfo = registerOnServer("dave")
        val token = Api.userinfo.token
        for (id in listOf("1001", "1002")) {
            // Each favourite is added on the server and in the store, with createTime taken from
            // the id, so 1002 is newer and row 1 opens 1001.
            call("/api/userlog/addcollect", token, "vod_id" to id)
            BoxStoreHolder.saveCollectData(DBCollectData(videoId = id, title = "t$id", createTime = id.toLong(), type = 1), false)
        }
        val act = open(CollectActivity::class.java)
        val rv = act.binding.recordRecycler
        runner.run(5) { rv.bindingAdapter.modelCount == 2 }
        assertEquals(2, rv.bindingAdapter.modelCount)

        clickRow(rv, 1)
        val started = shadowOf(act).nextStartedActivity
        assertEquals(PlayActivity::class.java.name, started.component?.className)
        assertEquals("1001", started.getStringExtra("videoId"))

        act.binding.titleBar.rightView.performClick()
        runner.run(1)
        // selAll selects both rows; the deletion reaches the store and also empties the server's
        // favourites list.
        act.binding.selAll.performClick()
        act.binding.cancelText.performClick()
        runner.run(5) { rv.bindingAdapter.modelCount == 0 }
        assertNull(BoxStoreHolder.findCollectData("1001"))
        assertNull(BoxStoreHolder.findCollectData("1002"))
        assertEquals(0, call("/api/userlog/getcollect", token)!!.getAsJsonArray("list").size())
    }

    @Test
    fun recordSyncAsksToLogInThenUploadsAndMergesServerLog() {
        startApp()
        BoxStoreHolder.saveVideoData(DBVideoData(videoId = "1001", title = "示例影片一", isRecord = true, createTime = 1), false)
        val act = open(RecordActivity::class.java)
        val rv = act.binding.recordRecycler
        runner.run(5) { rv.bindingAdapter.modelCount == 1 }
        // While logged out, the sync button opens the login screen instead of syncing.
        act.binding.deleteText.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(act).nextStartedActivity?.component?.className)

        Api.userinfo = registerOnServer("gina")
        // The server gets a play log for 2002 that the store lacks, so the sync must merge it in.
        call("/api/userlog/addplaylog", Api.userinfo.token, "vod_id" to "2002", "plot_index" to "1", "create_time" to "5")
        act.binding.titleBar.rightView.performClick()
        runner.run(1)
        clickRow(rv, 0)
        runner.run(1)
        act.binding.deleteText.performClick()
        // After confirming, the list grows to two rows, and the merged 2002 record carries the
        // title the server holds for it.
        findText(act.window.decorView, "确定")!!.performClick()
        runner.run(5) { rv.bindingAdapter.modelCount == 2 }
        assertEquals(2, rv.bindingAdapter.modelCount)
        assertEquals("示例剧集二", BoxStoreHolder.findVideoData("2002")?.title)
        val serverIds = call("/api/userlog/getplaylog", Api.userinfo.token)!!.getAsJsonArray("list").map { it.asJsonObject.get("vod_id").asString }
        // The server's log now holds the uploaded local 1001 as well as 2002.
        assertEquals(setOf("1001", "2002"), serverIds.toSet())
    }
}
