/*
 * Checks the reward-ad gates of the play screen by their effect on the sample server, whose
 * private feedback field is read by reflection in feedbackKept. Each gate is timed by a timestamp
 * on Api: oldCgTime for urging, fTime for feedback and dmTime for danmaku. A test sets the
 * timestamp to now to land inside the interval, or leaves it so the tap opens the ad dialog with
 * its tv_agree button. Agreeing then leads through to the server request or the feedback form, so
 * each gate can be followed to its result.
 */
package com.video.cotton.player

import android.view.View
import android.widget.TextView
import apiserver.ApiServer
import com.video.cotton.model.Api
import com.video.cotton.ui.FeedBackActivity
import com.wandou.plan.xczj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The reward-ad gates of the play screen (urge 催更, feedback, sending danmaku) and the feedback form they lead to. */
class AdGatesTest : PlayScreenTest() {
    /**
     * The server keeps submitted feedback in a private field. Reading it as one string lets a test
     * search it for the text that a submit sent.
     */
    private fun feedbackKept() = ApiServer::class.java.getDeclaredField("feedback").apply { isAccessible = true }.get(server).toString()
    /**
     * Seconds since the epoch, the unit that oldCgTime and fTime are set in here; dmTime is
     * handled in milliseconds instead.
     */
    private fun now() = System.currentTimeMillis() / 1000

    @Test
    fun urgeInsideItsIntervalAsksNoAdAndReachesServer() {
        Api.oldCgTime = now()
        val a = open("1001")
        a.findViewById<View>(R.id.tv_cui)!!.performClick()
        runner.run(5) { feedbackKept().contains("催更新") }
        // No agree button means no ad dialog opened, because the urge fell inside its interval.
        assertNull(a.findViewById(R.id.tv_agree))
        assertTrue(feedbackKept(), feedbackKept().contains("示例影片一-") && feedbackKept().contains("_催更新"))
    }

    @Test
    fun urgeAfterItsIntervalAsksForAnAdFirst() {
        val a = open("1001")
        a.findViewById<View>(R.id.tv_cui)!!.performClick()
        runner.run(2) { a.findViewById<View>(R.id.tv_agree) != null }
        assertTrue(a.hasText("自动催更"))
        assertFalse(feedbackKept().contains("催更新"))
        // The ad network has no ad: the app's load-error path grants the urge and starts the interval.
        a.findViewById<View>(R.id.tv_agree)!!.performClick()
        runner.run(5) { feedbackKept().contains("催更新") }
        assertTrue(feedbackKept().contains("催更新"))
        // The grant reset oldCgTime to the moment it happened, which must be within the last
        // minute.
        assertTrue(now() - Api.oldCgTime < 60)
    }

    @Test
    fun urgeThenFeedbackEachRunsItsOwnReward() {
        val a = open("1001")
        a.label("催更").performClick()
        runner.run(2) { a.findViewById<View>(R.id.tv_agree) != null }
        a.findViewById<View>(R.id.tv_agree)!!.performClick()
        runner.run(5) { feedbackKept().contains("催更新") }
        a.findViewById<View>(R.id.ll_feedback)!!.performClick()
        runner.run(2) { a.findViewById<View>(R.id.tv_agree) != null }
        a.findViewById<View>(R.id.tv_agree)!!.performClick()
        runner.run(3) { it is FeedBackActivity }
        val f = runner.current!!
        f.findViewById<TextView>(R.id.edit_question)!!.text = "无法播放"
        f.findViewById<View>(R.id.tv_submit)!!.performClick()
        runner.run(5) { feedbackKept().contains("_无法播放\"") }
        // Splitting on 催更新 into exactly two parts proves that message was sent once, so the
        // feedback submit did not resend the urge.
        assertTrue(feedbackKept(), feedbackKept().contains("_无法播放\"") && feedbackKept().split("催更新").size == 2)
    }

    @Test
    fun feedbackInsideItsIntervalOpensTheFormElseAsksForAnAd() {
        val a = open("1001")
        a.findViewById<View>(R.id.ll_feedback)!!.performClick()
        runner.run(2) { a.findViewById<View>(R.id.tv_agree) != null }
        assertTrue(a.hasText("最大的支持"))
        a.findViewById<View>(R.id.tv_cancel)!!.performClick()
        // After the ad is cancelled, setting fTime to now puts the next tap inside the feedback
        // interval, so that tap opens the form directly.
        Api.fTime = now()
        runner.run(1)
        a.findViewById<View>(R.id.ll_feedback)!!.performClick()
        runner.run(3) { it is FeedBackActivity }
        val f = runner.current as FeedBackActivity
        assertEquals("示例影片一", f.intent.getStringExtra("videoName"))
    }

    @Test
    fun sendingDanmakuAsksForAnAdOncePerDay() {
        val a = open("1001")
        runner.run(3) { a.video.currentPosition > 0 }
        a.label("发弹幕").performClick()
        runner.run(2) { a.findViewById<View>(R.id.tv_agree) != null }
        assertTrue(a.hasText("全天解锁发送弹幕"))
        assertNull(a.findViewById(R.id.et_content))
        a.findViewById<View>(R.id.tv_agree)!!.performClick()
        runner.run(5) { a.findViewById<View>(R.id.et_content) != null }
        assertTrue(a.findViewById<View>(R.id.et_content) != null)
        // dmTime is in milliseconds here. The grant set it to today, which unlocks sending for the
        // rest of the day.
        assertFalse(Api.isNotSameDay(java.util.Date(Api.dmTime)))
    }

    @Test
    fun eachFeedbackSubmitSendsItsOwnMessageOnce() {
        Api.fTime = now()
        val a = open("1001")
        a.findViewById<View>(R.id.ll_feedback)!!.performClick()
        runner.run(3) { it is FeedBackActivity }
        val f = runner.current!!
        for (msg in listOf("无法播放", "没有声音")) {
            f.findViewById<TextView>(R.id.edit_question)!!.text = msg
            f.findViewById<View>(R.id.tv_submit)!!.performClick()
            // An emptied input is taken as the sign that a submit finished. The extra second lets
            // any late request arrive before the next message is typed.
            runner.run(5) { f.findViewById<TextView>(R.id.edit_question)!!.text.isEmpty() }
            runner.run(1)
        }
        val kept = feedbackKept()
        // Each message must show up as its own entry, and the joined text 无法播放_没有声音 must not
        // appear.
        assertTrue(kept, kept.contains("_无法播放\"") && kept.contains("_没有声音\"") && !kept.contains("无法播放_没有声音"))
    }
}
