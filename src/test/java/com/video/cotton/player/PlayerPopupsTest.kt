/*
 * Opens each popup of the player's tools row on a playing video and checks that a choice reaches
 * both the VideoView and the global settings in PlayerInitializer.Play or Danmu. These settings
 * outlive a single screen, so a test that needs a known starting value sets it before calling
 * open. Episode 2001 is used where a next episode is needed. With it, skip times, auto-next and
 * the one-episode loop are followed through real playback to the end.
 */
package com.video.cotton.player

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.SeekBar
import android.widget.TextView
import com.core.video.help.PlayerInitializer.Danmu
import com.core.video.help.PlayerInitializer.Play
import com.core.video.videoplayer.player.BaseVideoView
import com.wandou.plan.xczj.R
import androidx.lifecycle.ViewModelProvider
import com.video.cotton.ui.DetailsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The player's popups, opened from the tools row of its control bar. */
class PlayerPopupsTest : PlayScreenTest() {

    @Test
    fun settingPopupSwitchesAndScreenReachThePlayer() {
        val a = open("1001")
        a.label("设置").performClick()
        runner.run(2) { a.findViewById<View>(R.id.recycler_screen) != null }
        a.findViewById<View>(R.id.switch_play_item)!!.performClick()
        assertTrue(Play.playItem)
        // Row 3 of the screen list stores screenIndex 3, which the player applies as
        // SCREEN_SCALE_MATCH_PARENT.
        a.clickRow(R.id.recycler_screen, 3, R.id.tv_screen)
        assertEquals(3, Play.screenIndex)
        assertEquals(BaseVideoView.SCREEN_SCALE_MATCH_PARENT, a.video.screenScaleType)
    }

    @Test
    fun screenPopupChoiceScalesThePicture() {
        val a = open("1001")
        a.label("画面").performClick()
        // This popup lists its rows in recycler_speed. Row 2 gives the 4:3 scale and is stored as
        // playerScreen 2, and picking a row closes the popup.
        a.clickRow(R.id.recycler_speed, 2, R.id.tv_speed)
        assertEquals(BaseVideoView.SCREEN_SCALE_4_3, a.video.screenScaleType)
        assertEquals(2, Play.playerScreen)
        assertTrue(a.findViewById<View>(R.id.recycler_speed) == null)
    }

    @Test
    fun speedPopupChoiceSetsThePlayersSpeed() {
        val a = open("1001")
        a.label("1.0X").performClick()
        // Row 5 of the speed list is 2.0x. Afterwards the label that opened the popup reads 2.0X
        // instead of 1.0X.
        a.clickRow(R.id.recycler_speed, 5, R.id.tv_speed)
        assertEquals(2f, a.video.speed)
        assertEquals(2f, Play.speed)
        assertTrue(a.hasText("2.0X"))
    }

    @Test
    fun barragePopupSettingsReachTheDanmaku() {
        val a = open("1001")
        a.label("弹幕设置").performClick()
        runner.run(2) { a.findViewById<View>(R.id.opacity_seek_bar) != null }
        val bar = a.findViewById<SeekBar>(R.id.opacity_seek_bar)!!
        // A left key press moves the bar down one step as a user change would, and both the
        // opacity and its percent label follow the new progress.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        assertTrue(bar.progress < 100)
        assertEquals(bar.progress, Danmu.opacity)
        assertEquals("${bar.progress}%", a.findViewById<TextView>(R.id.opacity_tv)!!.text.toString())
        // Tapping the top icon turns showTop off and selects the icon, so a selected icon means
        // that kind is hidden.
        a.findViewById<View>(R.id.top_danmu_iv)!!.performClick()
        assertFalse(Danmu.showTop)
        assertTrue(a.findViewById<View>(R.id.top_danmu_iv)!!.isSelected)
    }

    @Test
    fun barrageLimitByCountAutoAndNoneThenResetRestoresDefaults() {
        val a = open("1001")
        a.label("弹幕设置").performClick()
        runner.run(2) { a.findViewById<View>(R.id.number_et) != null }
        val count = a.findViewById<TextView>(R.id.number_et)!!
        count.text = "12"
        // The typed count is only taken when the editor's done action fires.
        count.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(12, Danmu.maxCount)
        a.findViewById<View>(R.id.number_auto_limit_tv)!!.performClick()
        // Auto limit is stored as -1 and clears the typed count, while no limit is stored as 0.
        assertEquals(-1, Danmu.maxCount)
        assertEquals("", count.text.toString())
        assertTrue(a.findViewById<View>(R.id.number_auto_limit_tv)!!.isSelected)
        runner.run(1)
        a.findViewById<View>(R.id.number_no_limit_tv)!!.performClick()
        assertEquals(0, Danmu.maxCount)
        // A non-default speed gives the reset something to undo; the reset restores 100, shown as
        // 100%.
        Danmu.speed = 150
        a.findViewById<View>(R.id.tv_reset_dm)!!.performClick()
        assertEquals(100, Danmu.speed)
        assertEquals("100%", a.findViewById<TextView>(R.id.speed_tv)!!.text.toString())
    }

    @Test
    fun skipPopupSetsIntroAndOutroThatPlaybackHonours() {
        Play.autoNext = false
        val a = open("2001")
        a.label("跳过").performClick()
        runner.run(2) { a.findViewById<View>(R.id.switch_skip) != null }
        a.findViewById<View>(R.id.switch_skip)!!.performClick()
        // Setting progress from code still reaches the popup's listener. One step is one second,
        // so progress 2 is stored as 2000 ms for both intro and outro.
        a.findViewById<SeekBar>(R.id.seek_bar_start)!!.progress = 2
        a.findViewById<SeekBar>(R.id.seek_bar_end)!!.progress = 2
        assertEquals(2000, Play.skipStart)
        assertEquals(2000, Play.skipEnd)
        assertEquals("2s", a.findViewById<TextView>(R.id.tv_end)!!.text.toString())
        // The next episode (6 s) starts after the 2 s intro and ends 2 s before its end.
        val details = ViewModelProvider(a)[DetailsViewModel::class.java]
        val next = details.videoData.seriesIndex + 1
        a.findViewById<View>(R.id.iv_full_next)!!.performClick()
        runner.run(15) { details.videoData.seriesIndex == next && a.video.isPlaying }
        // A position of at least 2000 ms right after starting shows the intro was skipped.
        assertTrue(a.video.currentPosition >= 2000)
        runner.run(5) { a.video.currentPlayState == BaseVideoView.STATE_PLAYBACK_COMPLETED }
        assertEquals(BaseVideoView.STATE_PLAYBACK_COMPLETED, a.video.currentPlayState)
        // Completing before 5000 ms means the outro skip ended the episode early.
        assertTrue(a.video.currentPosition < 5000)
    }

    @Test
    fun leavingTheScreenPausesUnlessBackgroundPlayIsOn() {
        val a = open("1001")
        // The last controller drives the play screen's lifecycle, and pausing it stands for
        // leaving the screen.
        val screen = runner.controllers.last()
        screen.pause()
        assertFalse(a.video.isPlaying)
        screen.resume()
        assertTrue(a.video.isPlaying)
        a.label("设置").performClick()
        runner.run(2) { a.findViewById<View>(R.id.switch_play) != null }
        a.findViewById<View>(R.id.switch_play)!!.performClick()
        assertTrue(Play.playEnabled)
        screen.pause()
        assertTrue(a.video.isPlaying)
    }

    @Test
    fun atTheEndOneEpisodeLoopReplaysAutoNextGoesOnElsePlaybackStops() {
        Play.playItem = true
        val a = open("2001")
        val d = ViewModelProvider(a)[DetailsViewModel::class.java]
        val first = d.videoData.seriesIndex
        // Waits for a playback with a known duration, then seeks to 300 ms before its end so
        // completion follows quickly.
        val toEnd = { runner.run(15) { a.video.isPlaying && a.video.duration > 0 }; a.video.seekTo(a.video.duration - 300) }
        toEnd()
        // With playItem on, completion restarts the same episode: playback is back near its start
        // and the series index is unchanged.
        runner.run(5) { a.video.isPlaying && a.video.currentPosition < 3000 }
        assertTrue(a.video.isPlaying && a.video.currentPosition < 3000)
        assertEquals(first, d.videoData.seriesIndex)
        Play.playItem = false
        toEnd()
        // With the loop off and autoNext still enabled, completion moves on to the next episode.
        runner.run(5) { d.videoData.seriesIndex == first + 1 }
        assertEquals(first + 1, d.videoData.seriesIndex)
        Play.autoNext = false
        toEnd()
        // With both off, playback stops at the end and the episode stays the same.
        runner.run(10) { a.video.currentPlayState == BaseVideoView.STATE_PLAYBACK_COMPLETED }
        runner.run(1)
        assertEquals(BaseVideoView.STATE_PLAYBACK_COMPLETED, a.video.currentPlayState)
        assertEquals(first + 1, d.videoData.seriesIndex)
        // Once playback has stopped, no view keeps the screen on.
        assertFalse(a.all().any { it.keepScreenOn })
        // Replaying keeps the screen on again.
        a.label("重新播放").performClick()
        runner.run(10) { a.video.isPlaying }
        assertTrue(a.all().any { it.keepScreenOn })
    }
}
