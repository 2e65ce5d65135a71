/*
 * Covers the launch path: the app class and splash layout, the privacy popup on a cold start
 * (agreeing reaches MainActivity, cancelling finishes), and the hot-start splash. After agreeing,
 * Api.hostList holds only the test server and Api.jKey is filled.
 */
package com.video.cotton.ui

import android.view.View
import com.video.cotton.App
import com.video.cotton.AppTest
import com.video.cotton.MainActivity
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class FirstActivityTest : AppTest() {
    @Test
    fun launcherStartsUnderAppOnItsLayout() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val activity = runner.launchApp() as FirstActivity
        assertEquals(activity.binding.splashContainer, activity.findViewById<View>(R.id.splash_container))
    }

    @Test
    fun coldStartShowsPrivacyThenReachesMain() {
        runner.launchApp()
        // Waits one second so the privacy popup, checked by its confirm button, is shown.
        runner.run(seconds = 1)
        assertNotNull("privacy popup", runner.current?.findViewById(R.id.tv_confirm))
        runner.agreePrivacy()
        runner.run(seconds = 20) { it is MainActivity }
        assertTrue(runner.current is MainActivity)
        assertEquals(listOf(server.base), Api.hostList)
        assertTrue(Api.jKey.isNotEmpty())
    }

    @Test
    fun cancelOnPrivacyFinishes() {
        val activity = runner.launchApp()
        runner.run(seconds = 1)
        activity.findViewById<View>(R.id.tv_cancel)!!.performClick()
        // Cancel finishes the launcher itself.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun hotStartShowsSplashAfterLongBackground() {
        Api.isPrivacy = false
        runner.launchApp()
        runner.run(seconds = 20) { it is MainActivity }
        val main = runner.controllers.last()
        // Sends the main screen to the background before its stored timestamp is moved back.
        main.pause().stop()
        (RuntimeEnvironment.getApplication() as App).lastTimestamp = System.currentTimeMillis() - 11_000
        main.start()
        // On start, the next activity started is the hot splash.
        assertEquals(SplashHotActivity::class.java.name, shadowOf(main.get()).nextStartedActivity?.component?.className)
    }
}
