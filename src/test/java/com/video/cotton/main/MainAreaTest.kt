package com.video.cotton.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lxj.xpopup.core.BasePopupView
import com.video.cotton.AppTest
import com.video.cotton.MainActivity
import com.video.cotton.model.Api
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Starts the app as a user does (privacy agreed before) and finds views on the screens it reaches. */
abstract class MainAreaTest : AppTest() {
    fun startMain(): MainActivity {
        Api.isPrivacy = false
        runner.launchApp()
        runner.run(20) { it is MainActivity }
        return runner.current as MainActivity
    }

    /** Restarts the server on data.json as [edit] changes it, and points the domain hosts at it. */
    fun serve(edit: (JsonObject) -> Unit) {
        server.stop()
        server = ApiServer.start(0, JsonParser.parseString(ApiServer.loadData()).asJsonObject.also(edit).toString())
        System.setProperty("app.domainHosts", server.base)
    }

    fun <T : Activity> open(intent: Intent, seconds: Long = 10, until: (T) -> Boolean): T {
        @Suppress("UNCHECKED_CAST")
        val a = runner.launch(intent) as T
        runner.run(seconds) { until(a) }
        return a
    }

    fun all(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { all(g.getChildAt(it)) } } ?: emptySequence())

    fun texts(v: View) = all(v).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }.toList()

    fun popups(a: Activity) = all(a.window.decorView).filterIsInstance<BasePopupView>().toList()

    /** Items of a RecyclerView now laid out, as the item views. */
    fun items(rv: RecyclerView): List<View> = (0 until rv.childCount).map { rv.getChildAt(it) }

    /** Clicks the view [id] in the laid-out item at [pos] and returns the activity [host] started. */
    fun clickItem(rv: RecyclerView, pos: Int, id: Int, host: Activity): Intent? {
        val item = rv.findViewHolderForAdapterPosition(pos)!!.itemView
        (if (item.id == id) item else item.findViewById(id))!!.performClick()
        ShadowLooper.idleMainLooper()
        return shadowOf(host).nextStartedActivity
    }
}
