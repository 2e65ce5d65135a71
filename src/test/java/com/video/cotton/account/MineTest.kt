/*
 * Checks the Mine screen of MainActivity: its login label, the reward-ad progress line, the
 * shortcut list, the history row and the share entry. Each entry is judged by the Intent it
 * starts, as recorded by Robolectric's shadow of the main activity. The first test also logs in
 * from that screen and comes back to see the label change. The second test follows the fifth
 * shortcut through a reward-ad dialog to the feedback screen.
 */
package com.video.cotton.account

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.BoxStoreHolder
import com.video.cotton.MainActivity
import com.video.cotton.bean.DBVideoData
import com.video.cotton.model.Api
import com.video.cotton.ui.AboutActivity
import com.video.cotton.ui.CollectActivity
import com.video.cotton.ui.DownActivity
import com.video.cotton.ui.FeedBackActivity
import com.video.cotton.ui.LoginActivity
import com.video.cotton.ui.PlayActivity
import com.video.cotton.ui.RecordActivity
import com.video.cotton.ui.comic.ComicRecordActivity
import com.video.cotton.ui.novel.NovelActivity
import com.wandou.plan.xczj.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

class MineTest : AccountAppTest() {
    /**
     * Clicks the row at adapter position pos. The click goes to the item view itself when it
     * carries id, and otherwise to its child with that id. The result is the next Intent the main
     * activity started, or null if none was started.
     */
    private fun clicked(main: Activity, rv: RecyclerView, pos: Int, id: Int) =
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.let { (if (it.id == id) it else it.findViewById<View>(id)!!) }.performClick()
            .let { shadowOf(main).nextStartedActivity }

    @Test
    fun mineShowsLoginStateProgressAndRecordsAndOpensItsEntriesAndShare() {
        startApp()
        val main = runner.current as MainActivity
        // ivy is registered only on the server, so Mine must still show the logged-out label until
        // the login further down.
        registerOnServer("ivy")
        // adLookCount 3 appears as the 3 in the progress text checked below.
        Api.adLookCount = 3
        // One locally saved record gives the history row the item at position 0 that is clicked to
        // open PlayActivity.
        BoxStoreHolder.saveVideoData(DBVideoData(videoId = "1001", title = "示例影片一", isRecord = true, createTime = 1), false)
        val b = openMine(main).binding
        assertEquals("登录/注册", b.tvLogin.text.toString())
        assertEquals("看激励视频免广告(3/5)", b.tvForgetPwd.text.toString())

        // The order matches positions 0 to 3 of recyclerCommon. Position 4 is the feedback entry
        // tested in the other test.
        val entries = listOf(CollectActivity::class, DownActivity::class, ComicRecordActivity::class, NovelActivity::class)
        entries.forEachIndexed { i, kind -> assertEquals(kind.java.name, clicked(main, b.recyclerCommon, i, R.id.user_item).component?.className) }
        b.ivSetting.performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        b.llMore.performClick()
        assertEquals(RecordActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        val play = clicked(main, b.recyclerRecord, 0, R.id.user_record_item)
        assertEquals(PlayActivity::class.java.name, play.component?.className)
        assertEquals("1001", play.getStringExtra("videoId"))
        b.llShare.performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        // The shared text is the app download link on the test server, carried inside the
        // chooser's EXTRA_INTENT.
        assertEquals("${server.base}/download/app.apk", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        b.tvLogin.performClick()
        runner.run(3) { it is LoginActivity }
        val login = runner.current as LoginActivity
        login.binding.etAccount.setText("ivy")
        login.binding.etPassword.setText("pw")
        login.binding.btnLogin.performClick()
        runner.run(10) { it is MainActivity }
        // b was taken before the login, so this checks that the same Mine views picked up the
        // logged-in name.
        backTo(main)
        assertEquals("ivy", b.tvLogin.text.toString())
    }

    @Test
    fun leaveAMessageOpensFeedbackOnceTheRewardAdAnswers() {
        startApp()
        val main = runner.current as MainActivity
        val b = openMine(main).binding
        // The feedback entry starts no activity at once; it only brings up the dialog whose
        // tv_agree is clicked next.
        assertEquals(null, clicked(main, b.recyclerCommon, 4, R.id.user_item))
        runner.run(1)
        main.window.decorView.findViewById<View>(R.id.tv_agree)!!.performClick()
        // Accepting still starts nothing until the main looper runs the ad's answer.
        assertEquals(null, shadowOf(main).nextStartedActivity)
        ShadowLooper.idleMainLooper()
        val feedback = shadowOf(main).nextStartedActivity
        assertEquals(FeedBackActivity::class.java.name, feedback?.component?.className)
        // The feedback screen must receive typePos 1 from this entry; 0 is only the default of the
        // read.
        assertEquals(1, feedback.getIntExtra("typePos", 0))
    }
}
