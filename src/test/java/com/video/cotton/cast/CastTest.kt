/*
 * Exercises casting from a CastView over UPnP to a renderer on the test LAN, and the Jetty file
 * server that hands the renderer its playlist. Robolectric needs a binder registered for each
 * component name before bindService can reach a service, so bindServices builds both services and
 * registers their binders. The single test follows one session in order: pick the renderer in the
 * picker, watch the status and position, pause, seek, cast a dead URL, check the file server's
 * Range and folder rules, and close.
 */
package com.video.cotton.cast

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.core.video.cache.LocalProxyServer
import com.core.video.upnp.service.ClingUpnpService
import com.core.video.upnp.util.NetworkUtil
import com.core.video.upnp.service.HttpServerService
import com.core.video.videocontroller.component.CastView
import com.video.cotton.AppTest
import com.video.cotton.MainActivity
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R
import dlna.Lan
import dlna.TransportState
import holder.ServiceHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Casting from the player's CastView through HttpServerService to the stand-in renderer. */
class CastTest : AppTest() {
    /**
     * Flattens a view tree depth first, root before children, so searches can reach rows inside
     * popups hung on the decor view.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun bindServices() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Creates the real service through Robolectric and registers the binder it returns under
        // the service's component name, so a later bindService for that component receives it.
        fun <S : android.app.Service> bind(cls: Class<S>, binder: (S) -> android.os.IBinder) {
            val name = ComponentName(RuntimeEnvironment.getApplication(), cls)
            app.setComponentNameAndServiceForBindService(name, binder(Robolectric.buildService(cls).create().get()))
        }
        bind(ClingUpnpService::class.java) { it.onBind(Intent()) }
        bind(HttpServerService::class.java) { it.onBind(Intent())!! }
    }

    @Test
    fun pickerListsRendererAndControlsReachIt() {
        Api.isPrivacy = false
        runner.launchApp()
        runner.run(20) { it is MainActivity }
        val activity = runner.current!!
        bindServices()
        // A local playlist long enough that the stand-in TV, which plays in real time, is still
        // playing on a slow machine. The player hands its loopback proxy URL to the cast view, and
        // the playlist reaches the TV through the Jetty server on the LAN address.
        val file = java.io.File(activity.filesDir, "cast/cast.m3u8").apply {
            parentFile!!.mkdirs()
            // The single segment lasts 600 seconds, which gives the 0:10:00 total in the position
            // text checked below. ENDLIST marks the playlist as complete.
            writeText("#EXTM3U\n#EXT-X-TARGETDURATION:600\n#EXTINF:600.0,\n${server.base}/media/1001/0/0.ts\n#EXT-X-ENDLIST\n")
        }
        // The proxy URL is obtained in a coroutine, so runBlocking holds the test thread until it
        // arrives.
        val proxyUrl = kotlinx.coroutines.runBlocking { LocalProxyServer.instance.getLocalProxyUrl(file.absolutePath) }
        val cast = CastView(activity).apply { mUrl = proxyUrl; mTitle = "示例影片一" }
        activity.addContentView(cast, ViewGroup.LayoutParams(-1, -1))
        cast.onPlayStateChanged(9)
        // The picker cannot work before ServiceHolder has a binder, which comes from the services
        // bound above.
        runner.run(5) { ServiceHolder.binder != null }

        cast.binding.castChangeRoot.performClick()
        val tv = Lan.renderers[0]
        val name = tv.details.friendlyName
        // The picker's row for this renderer is searched across the whole window, since the picker
        // does not sit inside the cast view.
        fun entry() = views(activity.window.decorView).firstOrNull { it.id == R.id.tv_key && (it as TextView).text == name }
        runner.run(5) { entry() != null }
        entry()!!.performClick()

        runner.run(10) { cast.binding.statusText.text == "正在投放" }
        assertEquals(TransportState.PLAYING, tv.state)
        assertEquals("正在投放", cast.binding.statusText.text.toString())
        assertEquals(name, cast.binding.deviceName.text.toString())

        // The service holds the panel's listener weakly: the panel keeps it through a collection.
        fun pos() = views(cast).firstOrNull { it is TextView && it.text.startsWith("0:00:") && it.text.endsWith("/0:10:00") }?.let { (it as TextView).text.toString() }
        val before = pos()
        // If the listener were dropped by these collections, the position would stop moving and
        // the wait below would run out.
        repeat(3) { System.gc(); Thread.sleep(50) }
        runner.run(5) { pos() != null && pos() != before }
        assertTrue("position shown after gc: $before", pos() != null && pos() != before)

        cast.binding.castPlay.performClick()
        runner.run(5) { cast.binding.statusText.text == "暂停投放" }
        assertEquals(TransportState.PAUSED_PLAYBACK, tv.state)
        assertEquals("暂停投放", cast.binding.statusText.text.toString())

        val bar = cast.binding.castSeekBar
        bar.progress = 4
        // The seek bar's listener is read from its private field, so the end of a drag can be
        // simulated after setting progress 4.
        val listener = SeekBar::class.java.getDeclaredField("mOnSeekBarChangeListener").apply { isAccessible = true }.get(bar)
        (listener as SeekBar.OnSeekBarChangeListener).onStopTrackingTouch(bar)
        // Progress 4 must arrive at the renderer as 0:00:04, so the bar counts in seconds.
        runner.run(5) { tv.getPositionInfo().relTime == "0:00:04" }
        assertEquals("0:00:04", tv.getPositionInfo().relTime)

        // Nothing listens on port 1, so the renderer cannot fetch this playlist and the panel must
        // report failure.
        ServiceHolder.binder!!.setCastPlay("http://127.0.0.1:1/none.m3u8", "none")
        runner.run(10) { cast.binding.statusText.text == "投放失败" }
        assertEquals("投放失败", cast.binding.statusText.text.toString())

        // The TV fetched the playlist from the Jetty server, which also answers a Range request.
        val conn = java.net.URL("http://${NetworkUtil.getIP()}:57008${file.absolutePath}").openConnection() as java.net.HttpURLConnection
        conn.setRequestProperty("Range", "bytes=1-5")
        // bytes=1-5 is inclusive, so five bytes starting after the leading # give EXTM3.
        assertEquals(206, conn.responseCode)
        assertEquals("EXTM3", conn.inputStream.readBytes().decodeToString())
        // It serves no file outside the folders of the playlists that the proxy serves.
        val other = java.io.File(activity.filesDir, "other.txt").apply { writeText("other") }
        // other.txt lies in filesDir but outside the cast folder, so the server must answer 404.
        assertEquals(404, (java.net.URL("http://${NetworkUtil.getIP()}:57008${other.absolutePath}").openConnection() as java.net.HttpURLConnection).responseCode)

        cast.binding.castClose.performClick()
        // The wait covers both the renderer stopping and the service's device being cleared before
        // either is asserted.
        runner.run(5) { tv.state == TransportState.STOPPED && HttpServerService.device == null }
        assertEquals(TransportState.STOPPED, tv.state)
        assertEquals(View.GONE, cast.visibility)
    }
}
