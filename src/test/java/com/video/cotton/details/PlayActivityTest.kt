package com.video.cotton.details

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.data.BoxStoreHolder
import app.data.UuidUtils
import com.core.video.videocontroller.component.CastView
import apiserver.ApiServer
import com.video.cotton.AppTest
import com.video.cotton.MainActivity
import com.video.cotton.bean.DBCollectData
import com.video.cotton.bean.DBVideoData
import com.video.cotton.model.Api
import com.video.cotton.ui.DetailsViewModel
import com.video.cotton.ui.FeedBackActivity
import com.video.cotton.ui.MainViewModel
import com.video.cotton.ui.PlayActivity
import com.video.cotton.ui.SendDanMuViewModel
import com.video.cotton.weight.SendDmPopup
import com.wandou.plan.xczj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.core.video.upnp.service.HttpServerService
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class PlayActivityTest : AppTest() {

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    private fun Activity.all() = views(window.decorView)
    private fun Activity.texts() = all().mapNotNull { (it as? TextView)?.text?.toString() }
    private fun Activity.url() = all().filterIsInstance<CastView>().firstOrNull()?.mUrl ?: ""
    private fun Activity.details() = ViewModelProvider(this as AppCompatActivity)[DetailsViewModel::class.java]

    private fun http(path: String, form: String? = null, device: Boolean = true): String {
        val c = URL(server.base + path).openConnection() as HttpURLConnection
        if (device) c.setRequestProperty("uuid", UuidUtils.getUuid(RuntimeEnvironment.getApplication()))
        if (form != null) { c.doOutput = true; c.outputStream.use { it.write(form.toByteArray()) } }
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /** The app started to its main screen; [unlock]: another user signs up with this device's invite code, as sharing does. */
    private fun start(unlock: Boolean = true) {
        Api.isPrivacy = false
        Api.playFirst = true
        // The system's binding of the cast service (Robolectric hands out a null binder otherwise).
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, HttpServerService::class.java), Binder())
        runner.launchApp()
        runner.run(20) { it is MainActivity && MainViewModel.compulsoryShareCount > 0 }
        if (!unlock) return
        http("/api/user/register", "account=friend&password=pw&invitecode=${Api.shareCode}")
        ViewModelProvider(runner.current as MainActivity)[MainViewModel::class.java].fetchShareConfig()
        runner.run(10) { MainViewModel.userShareCount >= MainViewModel.compulsoryShareCount }
    }

    private fun open(id: String): Activity {
        val a = runner.launch(Intent(runner.current, PlayActivity::class.java).putExtra("videoId", id))
        runner.run(15) { a.url().isNotEmpty() }
        return a
    }

    private fun leave(a: Activity) {
        a.finish()
        runner.run(1)
    }

    private fun clickEpisode(a: Activity, index: Int) {
        val rv = a.findViewById<RecyclerView>(R.id.recycler_series)
        runner.run(3) { rv?.findViewHolderForAdapterPosition(index) != null }
        rv!!.findViewHolderForAdapterPosition(index)!!.itemView.let { it.findViewById<View>(R.id.fr_series) ?: it }.performClick()
    }

    @Test
    fun detailLoadsAndPlaysUrlFromServer() {
        start()
        val a = open("2001")
        assertTrue(a.texts().any { it.contains("示例剧集一") })
        assertTrue(a.url(), a.url().startsWith("http://127.0.0.1"))
        assertEquals(4, a.details().detail.seriesList.size)
    }

    @Test
    fun episodeChoiceIsPlayedAndLeavingSavesRecordThatReopensResumed() {
        start()
        val a = open("2001")
        val first = a.url()
        clickEpisode(a, 2)
        runner.run(15) { a.url().isNotEmpty() && a.url() != first }
        assertEquals(2, a.details().videoData.seriesIndex)
        leave(a)
        val saved = BoxStoreHolder.boxStore!!.boxFor(DBVideoData::class.java).all.single { it.videoId == "2001" && it.isRecord }
        assertEquals(2, saved.seriesIndex)
        val b = open("2001")
        assertEquals(2, b.details().videoData.seriesIndex)
        assertTrue(b.url().isNotEmpty())
    }

    @Test
    fun favouriteToggleStoresAndRemoves() {
        start()
        val a = open("1001")
        val box = BoxStoreHolder.boxStore!!.boxFor(DBCollectData::class.java)
        a.findViewById<View>(R.id.ll_collect)!!.performClick()
        runner.run(3) { box.all.any { it.videoId == "1001" } }
        assertTrue(box.all.any { it.videoId == "1001" })
        runner.run(1)
        a.findViewById<View>(R.id.ll_collect)!!.performClick()
        runner.run(3) { box.all.none { it.videoId == "1001" } }
        assertTrue(box.all.none { it.videoId == "1001" })
    }

    @Test
    fun shareTrialLockStopsTheNextEpisodeUntilShared() {
        start(unlock = false)
        val a = open("2001")
        runner.run(10) { !Api.playFirst }
        clickEpisode(a, 1)
        runner.run(5) { a.findViewById<View>(R.id.ll_lock)!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ll_lock)!!.visibility)
        runner.run(5) { a.texts().any { it.contains("0/1") } }
        assertTrue(a.texts().toString(), a.texts().any { it.contains("0/1") })
    }

    @Test
    fun publishedCommentShowsInList() {
        start()
        val a = open("1001")
        a.findViewById<View>(R.id.ll_comment)!!.performClick()
        runner.run(2) { it!!.findViewById<View>(R.id.et_comment) != null }
        a.findViewById<TextView>(R.id.et_comment)!!.text = "好看的示例评论"
        a.findViewById<View>(R.id.tv_send)!!.performClick()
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
        val kept = ApiServer::class.java.getDeclaredField("feedback").apply { isAccessible = true }.get(server).toString()
        assertTrue(kept, kept.contains("示例影片一-__无法播放"))
    }

    @Test
    fun sentDanmakuIsListedWhenLoadedAgain() {
        start()
        val a = open("1001") as PlayActivity
        val dm = ViewModelProvider(a)[SendDanMuViewModel::class.java]
        SendDmPopup(a, "1001-0", 3000.0, dm).show()
        runner.run(2) { it!!.findViewById<View>(R.id.et_content) != null }
        a.findViewById<TextView>(R.id.et_content)!!.text = "弹幕你好"
        a.findViewById<View>(R.id.iv_send)!!.performClick()
        runner.run(5)
        assertTrue(http("/dmku/index.php?ac=get&id=1001-0").contains("弹幕你好"))
        val file = File(dm.danMuPath.value!!)
        file.delete()
        dm.getDanMu("1001-0")
        runner.run(5) { file.exists() }
        assertTrue(file.readText().contains("弹幕你好"))
    }
}
