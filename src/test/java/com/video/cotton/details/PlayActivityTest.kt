/*
 * Drives PlayActivity against the test server through its views and its DetailsViewModel. Helpers
 * search every view in the window and read the URL the player passed to the CastView. They also
 * open the screen and wait for that URL, whose arrival marks that an episode was resolved. The
 * tests cover loading, episode choice and the saved record, favourites, the share and ad locks,
 * comments, feedback, danmaku, and moving to the next episode. They also cover switching and
 * falling back between lines and parses, the episode popups, and picture in picture. Each test
 * begins with start() from PlayScreenTest.
 */
package com.video.cotton.details

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.data.BoxStoreHolder
import app.data.UuidUtils
import cache.CacheManager
import com.core.video.videoplayer.player.BaseVideoView
import com.core.video.videoplayer.player.BaseVideoView.Companion.STATE_IDLE
import com.core.video.videoplayer.player.BaseVideoView.Companion.STATE_PAUSED
import com.core.video.videoplayer.player.BaseVideoView.Companion.STATE_PLAYING
import com.core.video.videocontroller.component.CastView
import apiserver.ApiServer
import com.easyads.EasyAd
import com.video.cotton.player.PlayScreenTest
import com.video.cotton.bean.DBCollectData
import com.video.cotton.bean.DBVideoData
import com.video.cotton.model.Api
import com.video.cotton.ui.DetailsViewModel
import com.video.cotton.ui.FeedBackActivity
import com.video.cotton.ui.PlayActivity
import com.video.cotton.ui.SendDanMuViewModel
import com.video.cotton.weight.SendDmPopup
import com.video.cotton.weight.SeriesPopup
import com.video.cotton.weight.SeriesRightPopup
import com.wandou.plan.xczj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class PlayActivityTest : PlayScreenTest() {

    private fun Activity.texts() = all().mapNotNull { (it as? TextView)?.text?.toString() }
    /**
     * The URL held by the cast view, or empty if there is none yet; the tests treat it as the
     * address being played.
     */
    private fun Activity.url() = all().filterIsInstance<CastView>().firstOrNull()?.mUrl ?: ""
    private fun Activity.video() = all().filterIsInstance<BaseVideoView<*>>().first()
    /**
     * The last match is taken, so a popup added later wins over equal text beneath it. A given id
     * narrows the search to one kind of row.
     */
    private fun Activity.text(text: String, id: Int = View.NO_ID) =
        all().lastOrNull { it is TextView && it.text.toString() == text && (id == View.NO_ID || it.id == id) }
    /**
     * The view model scoped to this activity, the same instance the screen works with.
     */
    private fun Activity.details() = ViewModelProvider(this as AppCompatActivity)[DetailsViewModel::class.java]

    private fun http(path: String, form: String? = null, device: Boolean = true): String {
        val c = URL(server.base + path).openConnection() as HttpURLConnection
        // This device's uuid is sent unless device is false.
        if (device) c.setRequestProperty("uuid", UuidUtils.getUuid(RuntimeEnvironment.getApplication()))
        // Setting doOutput makes HttpURLConnection send a POST, with the form written as the body
        // exactly as given.
        if (form != null) { c.doOutput = true; c.outputStream.use { it.write(form.toByteArray()) } }
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    private fun openPlay(id: String): Activity {
        val a = runner.launch(Intent(runner.current, PlayActivity::class.java).putExtra("videoId", id))
        // The cast view's URL appearing is taken as the sign that an episode has resolved.
        runner.run(15) { a.url().isNotEmpty() }
        return a
    }

    private fun leave(a: Activity) {
        a.finish()
        // A short run lets the finish go through before the test looks at what it left behind.
        runner.run(1)
    }

    /** Clicks episode [index] in the first episode list under [root] (the header's, or a popup's). */
    private fun clickEpisode(root: View, index: Int) {
        // Waits for the view holder because the list may not be laid out yet. The click goes to
        // fr_series when the row has one, and otherwise to the row.
        val rv = root.findViewById<RecyclerView>(R.id.recycler_series)
        runner.run(3) { rv?.findViewHolderForAdapterPosition(index) != null }
        rv!!.findViewHolderForAdapterPosition(index)!!.itemView.let { it.findViewById<View>(R.id.fr_series) ?: it }.performClick()
    }

    @Test
    fun detailLoadsAndPlaysUrlFromServer() {
        start()
        val a = openPlay("2001")
        assertTrue(a.texts().any { it.contains("示例剧集一") })
        assertTrue(a.url(), a.url().startsWith("http://127.0.0.1"))
        // Video 2001 has four episodes on the server.
        assertEquals(4, a.details().detail.seriesList.size)
    }

    @Test
    fun episodeChoiceIsPlayedAndLeavingSavesRecordThatReopensResumed() {
        start()
        val a = openPlay("2001")
        val first = a.url()
        // Index 2, the third episode.
        clickEpisode(a.window.decorView, 2)
        runner.run(15) { a.url().isNotEmpty() && a.url() != first }
        assertEquals(2, a.details().videoData.seriesIndex)
        leave(a)
        // single fails if leaving saved no record for 2001, or more than one.
        val saved = BoxStoreHolder.boxStore!!.boxFor(DBVideoData::class.java).all.single { it.videoId == "2001" && it.isRecord }
        assertEquals(2, saved.seriesIndex)
        val b = openPlay("2001")
        // The reopened screen must start from the saved episode.
        assertEquals(2, b.details().videoData.seriesIndex)
        assertTrue(b.url().isNotEmpty())
    }

    @Test
    fun favouriteToggleStoresAndRemoves() {
        start()
        val a = openPlay("1001")
        val box = BoxStoreHolder.boxStore!!.boxFor(DBCollectData::class.java)
        a.findViewById<View>(R.id.ll_collect)!!.performClick()
        runner.run(3) { box.all.any { it.videoId == "1001" } }
        assertTrue(box.all.any { it.videoId == "1001" })
        // A step between the two clicks, so the first toggle settles before the second.
        runner.run(1)
        a.findViewById<View>(R.id.ll_collect)!!.performClick()
        runner.run(3) { box.all.none { it.videoId == "1001" } }
        assertTrue(box.all.none { it.videoId == "1001" })
    }

    @Test
    fun shareTrialLockStopsTheNextEpisodeUntilShared() {
        start(unlock = false)
        val a = openPlay("2001")
        // Waits for Api.playFirst to clear before another episode is chosen.
        runner.run(10) { !Api.playFirst }
        clickEpisode(a.window.decorView, 1)
        // With unlock false, choosing episode index 1 must bring up the lock instead of playing.
        runner.run(5) { a.findViewById<View>(R.id.ll_lock)!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ll_lock)!!.visibility)
        // The lock shows 0/1 as its share progress.
        runner.run(5) { a.texts().any { it.contains("0/1") } }
        assertTrue(a.texts().toString(), a.texts().any { it.contains("0/1") })
    }

    @Test
    fun publishedCommentShowsInList() {
        start()
        val a = openPlay("1001")
        a.findViewById<View>(R.id.ll_comment)!!.performClick()
        // The predicate receives the current activity, which must show et_comment once the comment
        // box is open.
        runner.run(2) { it!!.findViewById<View>(R.id.et_comment) != null }
        a.findViewById<TextView>(R.id.et_comment)!!.text = "好看的示例评论"
        a.findViewById<View>(R.id.tv_send)!!.performClick()
        // The comment is looked for in the player's list, so it must have come back from the
        // server.
        val list = { views(a.findViewById(R.id.player_recycler)!!).any { (it as? TextView)?.text == "好看的示例评论" } }
        runner.run(10) { list() }
        assertTrue(list())
    }

    @Test
    fun feedbackReachesServer() {
        start()
        val a = runner.launch(Intent(runner.current, FeedBackActivity::class.java).putExtra("videoName", "示例影片一"))
        a.findViewById<TextView>(R.id.edit_question)!!.text = "无法播放"
        a.findViewById<View>(R.id.tv_submit)!!.performClick()
        runner.run(10) { a.findViewById<TextView>(R.id.edit_question)!!.text.isEmpty() }
        // The server's private feedback field, read by reflection. The video name and the question
        // must appear joined by -__.
        val kept = ApiServer::class.java.getDeclaredField("feedback").apply { isAccessible = true }.get(server).toString()
        assertTrue(kept, kept.contains("示例影片一-__无法播放"))
    }

    @Test
    fun sentDanmakuIsListedWhenLoadedAgain() {
        start()
        val a = openPlay("1001") as PlayActivity
        val dm = ViewModelProvider(a)[SendDanMuViewModel::class.java]
        // Opened directly with episode id 1001-0 and a time of 3000.0.
        SendDmPopup(a, "1001-0", 3000.0, dm).show()
        runner.run(2) { it!!.findViewById<View>(R.id.et_content) != null }
        a.findViewById<TextView>(R.id.et_content)!!.text = "弹幕你好"
        a.findViewById<View>(R.id.iv_send)!!.performClick()
        runner.run(5)
        assertTrue(http("/dmku/index.php?ac=get&id=1001-0").contains("弹幕你好"))
        val file = File(dm.danMuPath.value!!)
        // Deleting the local file and loading again shows that the file is rebuilt from the
        // server's copy.
        file.delete()
        dm.getDanMu("1001-0")
        runner.run(5) { file.exists() }
        assertTrue(file.readText().contains("弹幕你好"))
    }

    @Test
    fun shortDramaLocksAfterFiveEpisodesAndTheRewardAdAnswerUnlocks() {
        start()
        assertTrue("ads are on in the server's config", EasyAd.adSwitch)
        val a = openPlay("4601")
        // Short dramas go on by themselves at each episode's end; the sixth one counted locks.
        val tip = "更多剧集需看1次视频广告解锁5集视频"
        runner.run(120) { a.text(tip) != null }
        // Index 5 is the sixth episode, and the stored count for 4601 has reached 6.
        assertEquals(5, a.details().videoData.seriesIndex)
        assertEquals(6, CacheManager.storage.decodeInt("4601"))
        assertEquals(STATE_PAUSED, a.video().currentPlayState)
        // Declining keeps the lock: playing again stops at once with the same tip.
        a.findViewById<View>(R.id.tv_cancel)!!.performClick()
        // After cancel the tip closes. Starting again must pause at once and show the tip, with
        // the count left at 6.
        runner.run(3) { a.text(tip) == null }
        a.video().start()
        runner.run(5) { a.text(tip) != null && a.video().currentPlayState == STATE_PAUSED }
        assertTrue(a.text(tip) != null)
        assertEquals(STATE_PAUSED, a.video().currentPlayState)
        assertEquals(6, CacheManager.storage.decodeInt("4601"))
        // The ad network has no ad: AdManager.showReward answers a load error with the shouldReward
        // PlayActivity passes (true), as the app is written, so the count is cleared and play goes on.
        a.findViewById<View>(R.id.tv_agree)!!.performClick()
        runner.run(10) { CacheManager.storage.decodeInt("4601") == 0 && a.video().currentPlayState == STATE_PLAYING }
        assertEquals(0, CacheManager.storage.decodeInt("4601"))
        assertEquals(STATE_PLAYING, a.video().currentPlayState)
    }

    @Test
    fun completionPlaysTheNextEpisode() {
        start()
        val a = openPlay("2001")
        val first = a.url()
        // With no interaction, the end of episode 0 must move on to index 1 with a new URL.
        runner.run(60) { a.details().videoData.seriesIndex == 1 && a.url().isNotEmpty() && a.url() != first }
        assertEquals(1, a.details().videoData.seriesIndex)
        assertNotEquals(first, a.url())
    }

    @Test
    fun theLastEpisodeEndsWithoutANextOne() {
        start()
        // seriesPos 3 opens the last of the four episodes.
        val a = runner.launch(Intent(runner.current, PlayActivity::class.java).putExtra("videoId", "2001").putExtra("seriesPos", 3))
        runner.run(15) { a.url().isNotEmpty() }
        assertEquals(3, a.details().videoData.seriesIndex)
        runner.run(60) { ShadowToast.showedToast("没有下一集了") }
        assertTrue(ShadowToast.showedToast("没有下一集了"))
        // Nothing comes after index 3, so the detail stays there and the player goes idle.
        assertEquals(3, a.details().detail.seriesIndex)
        assertEquals(STATE_IDLE, a.video().currentPlayState)
    }

    @Test
    fun sourcePopupPlaysTheM3u8ApiLineAndAParseLine() {
        start()
        val a = openPlay("2001")
        // The URL the view model last asked the player to play.
        val played = { a.details().playUrl.value?.url.orEmpty() }
        a.findViewById<View>(R.id.ll_change)!!.performClick()
        runner.run(3) { a.text("线路三", R.id.tv_source) != null }
        a.text("线路三", R.id.tv_source)!!.performClick()
        // Playing means the server took the enciphered timestamp and URL of the m3u8api line.
        runner.run(15) { played().startsWith(server.base + "/api/m3u8api/") && a.video().currentPlayState == STATE_PLAYING }
        assertTrue(played(), played().startsWith(server.base + "/api/m3u8api/"))
        assertEquals(STATE_PLAYING, a.video().currentPlayState)
        // A step before the popup is opened again.
        runner.run(1)
        // The second parse of line two answers enciphered; the URL in it is played.
        a.findViewById<View>(R.id.ll_change)!!.performClick()
        runner.run(3) { a.text("解析二", R.id.tv_parse) != null }
        a.text("解析二", R.id.tv_parse)!!.performClick()
        val media = server.base + "/media/2001/"
        runner.run(15) { played().startsWith(media) && a.video().currentPlayState == STATE_PLAYING }
        assertTrue(played(), played().startsWith(media))
        // Line two and its second parse are both index 1.
        assertEquals(1, a.details().detail.sourceIndex)
        assertEquals(1, a.details().detail.parseIndex)
        assertEquals(STATE_PLAYING, a.video().currentPlayState)
    }

    @Test
    fun aLineThatFailsToLoadGivesWayToTheNextLine() {
        start()
        // 示例影片三's first line is gone from the server: the player's error moves on to line two's first parse.
        val a = openPlay("1003")
        val played = { a.details().playUrl.value?.url.orEmpty() }
        runner.run(15) { played().startsWith(server.base + "/media/1003/") && a.video().currentPlayState == STATE_PLAYING }
        // 1003 plays from line two, index 1, through its first parse, index 0.
        assertEquals(1, a.details().detail.sourceIndex)
        assertEquals(0, a.details().detail.parseIndex)
        assertTrue(played(), played().startsWith(server.base + "/media/1003/0/"))
        assertEquals(STATE_PLAYING, a.video().currentPlayState)
    }

    @Test
    fun headerOpensTheIntroduction() {
        start()
        val a = openPlay("2001")
        a.findViewById<View>(R.id.rl_intro)!!.performClick()
        runner.run(3) { a.text("一部示例剧集的简介。") != null }
        assertTrue(a.texts().toString(), a.text("一部示例剧集的简介。") != null)
    }

    @Test
    fun episodePopupsFromTheHeaderAndThePlayerChooseTheEpisode() {
        start()
        val a = openPlay("2001")
        a.findViewById<View>(R.id.rl_item)!!.performClick()
        runner.run(3) { a.all().any { it is SeriesPopup } }
        // Index 3 in the header's popup; the wait also requires the popup to close after the
        // choice.
        clickEpisode(a.all().first { it is SeriesPopup }, 3)
        runner.run(10) { a.details().videoData.seriesIndex == 3 && a.all().none { it is SeriesPopup } }
        assertEquals(3, a.details().videoData.seriesIndex)
        runner.run(1)
        a.findViewById<View>(R.id.select_works)!!.performClick()
        runner.run(3) { a.all().any { it is SeriesRightPopup } }
        // Index 1 in the player's right-side popup.
        clickEpisode(a.all().first { it is SeriesRightPopup }, 1)
        runner.run(10) { a.details().videoData.seriesIndex == 1 }
        assertEquals(1, a.details().videoData.seriesIndex)
        runner.run(15) { a.video().currentPlayState == STATE_PLAYING }
        assertEquals(STATE_PLAYING, a.video().currentPlayState)
    }

    @Test
    fun pictureInPictureTakesThePlayerOutAndBack() {
        start()
        val a = openPlay("1001") as PlayActivity
        val v = a.video()
        val controller = v.videoController
        runner.run(10) { v.currentPlayState == STATE_PLAYING }
        // Clicking the small-window text asks for picture in picture.
        a.text("小窗")!!.performClick()
        assertTrue(a.isInPictureInPictureMode)
        // The system answers the request with the mode change (Robolectric only records the request).
        a.onPictureInPictureModeChanged(true, a.resources.configuration)
        // In the small window the player has no controller, and its width wraps its content.
        assertEquals(null, v.videoController)
        assertEquals(WRAP_CONTENT, v.layoutParams.width)
        // The window's pause action.
        a.sendBroadcast(Intent("media_control").setPackage(a.packageName).putExtra("control_type", 2))
        runner.run(3) { v.currentPlayState == STATE_PAUSED }
        assertEquals(STATE_PAUSED, v.currentPlayState)
        a.onPictureInPictureModeChanged(false, a.resources.configuration)
        // Back to full size: the width is the screen width and the height is width*9/16+1. For
        // example, 1080 gives 607+1 = 608, since integer division drops the .5.
        val width = a.resources.displayMetrics.widthPixels
        assertEquals(width, v.layoutParams.width)
        assertEquals(width * 9 / 16 + 1, v.layoutParams.height)
        // The controller captured before entering the small window must be put back as the same
        // object.
        assertSame(controller, v.videoController)
    }
}
