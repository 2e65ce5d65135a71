/*
 * Tests episode downloads run by DownLoadUtils and listed in DownActivity, using video 1001's
 * playlist on the test server. queue launches the app and empties the shared task lists, so tasks
 * from earlier tests play no part. It then saves a task to the box store and enqueues it. Each
 * test watches downState or works the download screen; as the assertions use them, 7 is done, 4 is
 * paused and 5 is failed. The last test checks the ad rule in Api.isAdDue apart from any download.
 */
package com.video.cotton.cast

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.data.BoxStoreHolder
import com.video.cotton.AppTest
import com.video.cotton.MainActivity
import com.video.cotton.bean.DBDownVideo
import com.video.cotton.bean.DBParse
import com.video.cotton.bean.DBSeries
import com.video.cotton.model.Api
import com.video.cotton.model.DownLoadUtils
import com.video.cotton.ui.DownActivity
import com.video.cotton.ui.FullScreenActivity
import com.core.video.cache.LocalProxyServer
import com.wandou.plan.xczj.R
import com.easyads.EasyAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** Downloads (DownLoadUtils, DownActivity) of an episode served by the replacement server. */
class DownloadTest : AppTest() {
    /** Queues episode 0 of video 1001 as DetailsViewModel.addDownload does. */
    private fun queue(isOpen: Boolean, url: String = "${server.base}/media/1001/0/index.m3u8", parse: DBParse? = null): DBDownVideo {
        Api.isPrivacy = false
        runner.launchApp()
        runner.run(20) { it is MainActivity }
        // These lists outlive a single test, so an earlier task would otherwise still be counted
        // or resumed.
        listOf(DownLoadUtils.allTasks, DownLoadUtils.waitingTasks, DownLoadUtils.downloadingTasks).forEach { it.clear() }
        val task = DBDownVideo(videoId = "1001", taskId = "1001-0", title = "示例影片一", seriesName = "第1集")
        // The task gets one source whose seriesUrl is the playlist. A parse, when one is passed,
        // goes into that source's parse list.
        task.dbSourceList.add(DBSeries(seriesUrl = url).apply { parse?.let { dbParseList.add(it) } })
        // The stored id is written back so that the delete test can look the row up in the box
        // afterwards.
        task.id = BoxStoreHolder.saveDownVideo(task)
        DownLoadUtils.allTasks.add(task)
        DownLoadUtils.enqueueTask(task, isOpen)
        return task
    }

    private fun openDownloads(): DownActivity {
        val activity = runner.launch(Intent(runner.current, DownActivity::class.java)) as DownActivity
        // Waits until the list has drawn some text, so that the first row exists for item().
        runner.run(5) { texts(activity.binding.recordRecycler).isNotEmpty() }
        return activity
    }

    /**
     * Collects the text of every TextView under v, depth first.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The clickable area of row 0, which is this test's only task.
     */
    private fun item(a: DownActivity): View = a.binding.recordRecycler.getChildAt(0).findViewById(R.id.ll_item)!!

    @Test
    fun episodeDownloadsToFilesAndShowsDone() {
        val task = queue(isOpen = true)
        runner.run(30) { task.downState == 7 }
        assertEquals(7, task.downState)
        // The local playlist must list the last of the three segments, video_2.nb.
        assertTrue(File(task.localUrl).readText().contains("video_2.nb"))
        // Only names starting with video_ are compared, so any other files in savePath play no
        // part.
        assertEquals(setOf("video_0.nb", "video_1.nb", "video_2.nb"), File(task.savePath).list()!!.filter { it.startsWith("video_") }.toSet())
        val screen = openDownloads()
        assertTrue(texts(screen.binding.recordRecycler).toString(), "下载完成" in texts(screen.binding.recordRecycler))

        // A finished one plays offline in FullScreenActivity, through the loopback proxy.
        item(screen).performClick()
        runner.run(5) { it is FullScreenActivity }
        val view = (runner.current as FullScreenActivity).binding.fullView
        // Walks up the view's class chain to the first class that declares url, then reads that
        // field by reflection.
        val field = generateSequence<Class<*>>(view.javaClass) { it.superclass }.first { c -> c.declaredFields.any { it.name == "url" } }
            .getDeclaredField("url").apply { isAccessible = true }
        runner.run(5) { field.get(view) != null }
        val url = field.get(view) as String
        // The player is handed the proxy's loopback address followed by the local playlist path.
        assertEquals("http://127.0.0.1:${LocalProxyServer.port}${task.localUrl}", url)
        // Segment lines in the proxied playlist are local file paths. The same path, read from
        // disk and read through the proxy, must therefore give the same text.
        val segment = java.net.URL(url).readText().lines().first { it.endsWith("video_0.nb") }
        assertEquals(File(segment).readText(), java.net.URL("http://127.0.0.1:${LocalProxyServer.port}$segment").readText())
    }

    @Test
    fun pauseThenResumeContinues() {
        val task = queue(isOpen = false)
        val screen = openDownloads()
        item(screen).performClick()
        runner.run(1)
        // The first click on this task must leave it in state 4 with the paused label.
        assertEquals(4, task.downState)
        assertTrue("已暂停" in texts(screen.binding.recordRecycler))
        // A second click resumes the task, which then runs to state 7.
        item(screen).performClick()
        runner.run(30) { task.downState == 7 }
        assertEquals(7, task.downState)
        assertTrue(File(task.localUrl).exists())
    }

    @Test
    fun deleteRemovesFilesAndRow() {
        val task = queue(isOpen = true)
        runner.run(30) { task.downState == 7 }
        val screen = openDownloads()
        // The title bar's right view, then select, then delete: these three clicks remove the only
        // row.
        screen.binding.titleBar.rightView.performClick()
        screen.binding.collectSel.performClick()
        screen.binding.collectDel.performClick()
        // Both the folder and the box row must be gone, so the wait checks both together.
        runner.run(10) { !File(task.savePath).exists() && BoxStoreHolder.boxStore!!.boxFor(DBDownVideo::class.java).get(task.id) == null }
        assertFalse(File(task.savePath).exists())
        assertNull(BoxStoreHolder.boxStore!!.boxFor(DBDownVideo::class.java).get(task.id))
        assertFalse(task in DownLoadUtils.allTasks)
    }

    @Test
    fun deadSourceEndsAsDownloadError() {
        val task = queue(isOpen = true, url = "http://127.0.0.1:1/none/index.m3u8")
        // The wait also requires an empty downloadingTasks, so a failed task may not linger in the
        // running list.
        runner.run(20) { task.downState == 5 && DownLoadUtils.downloadingTasks.isEmpty() }
        assertEquals(5, task.downState)
        assertTrue(task.stateName, task.stateName.endsWith("点击重新下载"))
        assertTrue(DownLoadUtils.downloadingTasks.isEmpty())
    }

    @Test
    fun deadParseLineEndsAsDownloadErrorInsteadOfRetryingIt() {
        // The parse line also points at port 1. The task must end in state 5 with downloadingTasks
        // empty, rather than keep trying the parse.
        val task = queue(isOpen = true, parse = DBParse(parse_url = "http://127.0.0.1:1/parse?url=", play_prop = "url"))
        runner.run(20) { task.downState == 5 && DownLoadUtils.downloadingTasks.isEmpty() }
        assertEquals(5, task.downState)
        assertTrue(DownLoadUtils.downloadingTasks.isEmpty())
    }

    @Test
    fun gateAsksForAdOnlyWhenDue() {
        val now = System.currentTimeMillis()
        Api.dTime = 0
        assertTrue("no interval set: free", Api.isAdDue())
        Api.dTime = 3600
        EasyAd.adSwitch = true
        // mgTime set two days back means the ad-free day is over.
        Api.mgTime = now - 2 * 86_400_000L
        // oldDownTime is in seconds: 60 s ago is inside the 3600 s interval, so isAdDue returns
        // true.
        Api.oldDownTime = now / 1000 - 60
        assertTrue("within the interval: free", Api.isAdDue())
        // 7200 s ago is past the 3600 s interval, so isAdDue must return false.
        Api.oldDownTime = now / 1000 - 7200
        assertFalse("interval over: ad asked", Api.isAdDue())
        // mgTime set to now makes it an ad-free day again, and isAdDue returns true despite the
        // old download time.
        Api.mgTime = now
        assertTrue("ad-free day: free", Api.isAdDue())
    }
}
