package com.video.cotton.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.Cipher
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.video.cotton.AppTest
import com.video.cotton.MainActivity
import com.video.cotton.fragment.MineFragment
import com.video.cotton.bean.Userinfo
import com.video.cotton.model.Api
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The app started as on a real run, plus calls to the server's API as another client would make them. */
abstract class AccountAppTest : AppTest() {
    private val http = OkHttpClient()

    fun startApp() {
        Api.isPrivacy = false
        Api.userinfo = Userinfo()
        runner.launchApp()
        runner.run(20) { it is MainActivity }
        assertTrue(runner.current is MainActivity)
    }

    /** The mine tab of the main screen, shown by its tab. */
    fun openMine(main: MainActivity): MineFragment {
        (main.binding.mainTab.getChildAt(0) as ViewGroup).getChildAt(3).performClick()
        runner.run(1)
        return main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    /** The runner leaves the screen below stopped when the top one finishes: brings it back as the system does. */
    fun backTo(below: Activity) {
        runner.controllers.single { it.get() === below }.restart().resume()
    }

    /** Lets the half second pass in which a clicked view ignores further clicks. */
    fun pastClickThrottle() = ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)

    fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, String>): T =
        cls.cast(runner.launch(Intent(runner.current, cls).apply { extras.forEach { putExtra(it.first, it.second) } }))

    /** Calls [path] on the server as user [token] (or none); returns the deciphered `data`, or null. */
    fun call(path: String, token: String = "", vararg params: Pair<String, String>): JsonObject? {
        val builder = Request.Builder().url(server.base + path).header("token", token)
        if (params.isNotEmpty()) builder.post(FormBody.Builder().apply { params.forEach { add(it.first, it.second) } }.build())
        val body = JsonParser.parseString(http.newCall(builder.build()).execute().body!!.string()).asJsonObject
        val data = body.get("data")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        return if (data.isEmpty()) null else JsonParser.parseString(Cipher.decrypt(data, Api.jKey)).let { if (it.isJsonObject) it.asJsonObject else JsonObject().apply { add("list", it) } }
    }

    /** Registers [account] on the server directly and returns its user info. */
    fun registerOnServer(account: String): Userinfo =
        Gson().fromJson(call("/api/user/register", "", "account" to account, "password" to "pw")!!.get("userinfo"), Userinfo::class.java)

    fun inviteCodeOf(token: String): String = call("/api/common/shareconfig", token)!!.get("user_invite_code").asString

    fun findText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else -> null
    }
}
