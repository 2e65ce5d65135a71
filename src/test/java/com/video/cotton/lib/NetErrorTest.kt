package com.video.cotton.lib

import android.content.Intent
import android.os.Looper
import com.video.cotton.AppTest
import com.video.cotton.MainActivity
import com.video.cotton.bean.Topic
import com.video.cotton.model.Api
import com.video.cotton.ui.DisclaimersActivity
import com.video.cotton.ui.TopicDetailsActivity
import com.wandou.plan.xczj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Request errors reach the user through the app's NetErrorHandler, which Engine.start installs. */
class NetErrorTest : AppTest() {
    private fun startMain(): MainActivity {
        Api.isPrivacy = false
        runner.launchApp()
        runner.run(20) { it is MainActivity }
        return runner.current as MainActivity
    }

    /** What the handler logged (LogCat's tag). */
    private fun logged(name: String) = ShadowLog.getLogsForTag("日志").any { it.msg.startsWith("com.drake.net.exception.$name") }

    @Test
    fun refusedRequestToastsTheAppsMessage() {
        val main = startMain()
        Api.hostList = arrayListOf(DEAD)
        runner.launch(Intent(main, DisclaimersActivity::class.java))
        val text = main.getString(R.string.net_connect_error)
        runner.run(10) { ShadowToast.getTextOfLatestToast() == text }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun listScreenToastsOnlyConvertFailures() {
        val main = startMain()
        val topic = Intent(main, TopicDetailsActivity::class.java).putExtra("topic", Topic("1", count = 0))
        // a refused connection: the page shows its error state, the error is only logged
        Api.hostList = arrayListOf(DEAD)
        val toasts = ShadowToast.shownToastCount()
        runner.launch(topic)
        runner.run(10) { logged("NetConnectException") }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(logged("NetConnectException"))
        assertEquals(toasts, ShadowToast.shownToastCount())
        // a body the converter can't read (the server's picture where data is due): toasted
        Api.hostList = arrayListOf("${server.base}/img")
        runner.launch(topic)
        val text = main.getString(R.string.net_parse_error)
        runner.run(10) { ShadowToast.getTextOfLatestToast() == text }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    private companion object {
        /** Nothing listens there: the connection is refused at once. */
        const val DEAD = "http://127.0.0.1:9"
    }
}
