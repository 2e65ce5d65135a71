package com.video.cotton.ui

import org.robolectric.RuntimeEnvironment
import com.video.cotton.App
import com.video.cotton.AppRunner
import com.wandou.plan.xczj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirstActivityTest {
    @Test
    fun launcherStartsUnderAppOnItsLayout() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val activity = AppRunner().launchApp()
        assertTrue(activity is FirstActivity)
        assertNotNull((activity as FirstActivity).findViewById(R.id.splash_container))
        assertEquals(activity.binding.splashContainer, activity.findViewById(R.id.splash_container))
    }
}
