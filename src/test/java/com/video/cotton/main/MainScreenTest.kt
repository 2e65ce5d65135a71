/*
 * Drives the main screen as a user meets it, using the startMain and serve helpers of
 * MainAreaTest. One test clicks each cell of the tab strip and checks both the pager page and the
 * single resumed tab fragment, then follows two back presses from the notice popup to the exit
 * prompt. Another test confirms the notice and checks that it stays away after a relaunch in the
 * same process. Two tests rewrite the version block of the served data with serve before calling
 * startMain, so the app's update check decides whether UpdatePopup appears.
 */
package com.video.cotton.main

import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import com.video.cotton.MainActivity
import com.video.cotton.fragment.FindFragment
import com.video.cotton.fragment.HomeFragment
import com.video.cotton.fragment.MineFragment
import com.video.cotton.fragment.ShortFragment
import com.video.cotton.weight.ExitPopup
import com.video.cotton.model.Api
import com.video.cotton.weight.NoticePopup
import com.video.cotton.weight.UpdatePopup
import com.wandou.plan.xczj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class MainScreenTest : MainAreaTest() {
    @Test
    fun tabsSwitchTheirPagesAndBackClosesTheNoticeThenAsksToExit() {
        val main = startMain()
        // The tab layout's first child holds one cell per tab, and clicking cell i must move the
        // pager to page i.
        val strip = main.binding.mainTab.getChildAt(0) as android.view.ViewGroup
        assertEquals(4, strip.childCount)
        val kinds = listOf(HomeFragment::class, FindFragment::class, ShortFragment::class, MineFragment::class)
        kinds.forEachIndexed { i, kind ->
            strip.getChildAt(i).performClick()
            runner.run(1)
            assertEquals(i, main.binding.mainPager.currentItem)
            // single fails if no tab fragment is resumed or if more than one is, so this also
            // checks that only the page on screen is resumed.
            val shown = main.supportFragmentManager.fragments.single { f -> f.isResumed && kinds.any { it.isInstance(f) } }
            assertTrue("tab $i shows ${shown.javaClass}", kind.isInstance(shown))
        }
        // The notice popup is up at this point. The first back press dismisses it instead of
        // leaving, and only the second press, with no popup left, brings up the exit prompt.
        assertTrue(popups(main).single() is NoticePopup)
        main.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(popups(main).isEmpty())
        main.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(popups(main).single() is ExitPopup)
    }

    @Test
    fun noticeShowsOnceOnWhiteBackground() {
        val main = startMain()
        val notice = popups(main).filterIsInstance<NoticePopup>().single()
        val content = notice.findViewById<TextView>(R.id.tv_content)!!
        assertTrue(content.text.contains("欢迎使用"))
        // 0xFFFFFFFF is opaque white. The text's parent must be drawn with a plain ColorDrawable,
        // or the cast fails the test.
        assertEquals(0xFFFFFFFF.toInt(), ((content.parent as android.view.View).background as ColorDrawable).color)
        notice.findViewById<TextView>(R.id.tv_ok)!!.performClick()
        assertTrue(popups(main).none { it is NoticePopup })
        // MainActivity is finished and relaunched in the same process; because the notice was
        // confirmed with tv_ok, it must not show again.
        main.finish()
        runner.launch(android.content.Intent(main, MainActivity::class.java))
        runner.run(3)
        assertTrue(popups(runner.current!!).none { it is NoticePopup })
    }

    @Test
    fun newerServerVersionShowsTheUpdatePopup() {
        // Version number 197 paired with now_uopdate 2 is the case this test expects to raise the
        // popup. The next test uses now_uopdate 1 and expects none.
        serve { it.getAsJsonObject("version").apply { addProperty("version_num", "197"); addProperty("version_name", "1.9.7"); addProperty("now_uopdate", 2) } }
        val main = startMain()
        runner.run(10) { popups(main).any { p -> p is UpdatePopup } }
        val update = popups(main).filterIsInstance<UpdatePopup>().single()
        assertTrue(texts(update).any { it.startsWith("示例更新说明") })
    }

    @Test
    fun anUpdateThatIsNotForcedShowsNoPopup() {
        serve { it.getAsJsonObject("version").apply { addProperty("version_num", "197"); addProperty("now_uopdate", 1) } }
        val main = startMain()
        // Api.shareUrl pointing at the served base is taken as the sign that this server's startup
        // data has been read. The extra second gives any popup it triggers time to appear.
        runner.run(10) { Api.shareUrl.startsWith(server.base) }
        runner.run(1)
        assertTrue(Api.shareUrl.startsWith(server.base))
        assertTrue(popups(main).none { it is UpdatePopup })
    }
}
