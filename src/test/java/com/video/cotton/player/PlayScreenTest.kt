package com.video.cotton.player

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.core.video.upnp.service.HttpServerService
import com.core.video.videocontroller.component.CastView
import com.core.video.videoplayer.player.VideoView
import com.video.cotton.AppTest
import com.video.cotton.MainActivity
import com.video.cotton.model.Api
import com.video.cotton.ui.MainViewModel
import com.video.cotton.ui.PlayActivity
import com.wandou.plan.xczj.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** The app started to its main screen, then the play screen of a video, as the user reaches it. */
abstract class PlayScreenTest : AppTest() {
    fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    fun Activity.all() = views(window.decorView)
    fun Activity.label(text: String) = all().filterIsInstance<TextView>().first { it.text.toString() == text }
    fun Activity.hasText(text: String) = all().any { (it as? TextView)?.text?.toString()?.contains(text) == true }
    val Activity.video get() = findViewById<VideoView>(R.id.video_view)!!

    /** Clicks [id] in the row at [position] of the list [list], once it is laid out. */
    fun Activity.clickRow(list: Int, position: Int, id: Int) {
        val rv = { findViewById<RecyclerView>(list) }
        runner.run(3) { rv()?.findViewHolderForAdapterPosition(position) != null }
        rv()!!.findViewHolderForAdapterPosition(position)!!.itemView.let { it.findViewById<View>(id) ?: it }.performClick()
    }

    fun get(path: String): String = (URL(server.base + path).openConnection() as HttpURLConnection).inputStream.use { it.readBytes().toString(Charsets.UTF_8) }

    /** The app started to its main screen; [unlock]: another user signs up with this device's invite code, as sharing does. */
    fun start(unlock: Boolean = true) {
        Api.isPrivacy = false
        Api.playFirst = true
        // Share counts are statics: start from a fresh process's values, so a late answer of an earlier test can't lock the next episode.
        MainViewModel.userShareCount = 0
        MainViewModel.compulsoryShareCount = 0
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, HttpServerService::class.java), Binder())
        runner.launchApp()
        runner.run(20) { it is MainActivity && MainViewModel.compulsoryShareCount > 0 }
        if (!unlock) return
        val c = URL(server.base + "/api/user/register").openConnection() as HttpURLConnection
        c.doOutput = true
        c.outputStream.use { it.write("account=friend&password=pw&invitecode=${Api.shareCode}".toByteArray()) }
        c.inputStream.close()
        ViewModelProvider(runner.current as MainActivity)[MainViewModel::class.java].fetchShareConfig()
        runner.run(10) { MainViewModel.userShareCount >= MainViewModel.compulsoryShareCount }
    }

    /** Starts the app and opens [id] on the play screen, playing. */
    fun open(id: String): PlayActivity {
        start()
        val a = runner.launch(Intent(runner.current, PlayActivity::class.java).putExtra("videoId", id)) as PlayActivity
        runner.run(15) { a.video.isPlaying }
        return a
    }
}
