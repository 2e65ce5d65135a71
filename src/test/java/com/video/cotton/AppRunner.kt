package com.video.cotton

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.Duration

/**
 * Runs the app as the system would under Robolectric: starts an activity from its intent and
 * follows each activity it starts, letting the main looper (timers, posted work) run meanwhile.
 */
class AppRunner {
    val controllers = mutableListOf<ActivityController<out Activity>>()

    /** The newest activity that is not finishing. */
    val current: Activity? get() = controllers.map { it.get() }.lastOrNull { !it.isFinishing }

    fun launch(intent: Intent): Activity {
        val below = controllers.lastOrNull { !it.get().isFinishing && !it.get().isDestroyed }
        below?.pause()
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers += controller
        below?.stop()
        return controller.get()
    }

    /** Takes finished activities through the rest of their lifecycle, as the system does. */
    private fun reap() {
        for (c in controllers) {
            val a = c.get()
            if (!a.isFinishing || a.isDestroyed) continue
            val state = (a as LifecycleOwner).lifecycle.currentState
            if (state == Lifecycle.State.RESUMED) c.pause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) c.stop()
            c.destroy()
        }
    }

    /** The launcher activity of the manifest, started as the home screen would. */
    fun launchApp(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** Lets time pass in steps, starting what the screens start, until [until] holds or time is up. */
    fun run(seconds: Long, step: Duration = Duration.ofMillis(200), until: (Activity?) -> Boolean = { false }) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end && !until(current)) {
            ShadowLooper.idleMainLooper(step.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS)
            for (c in controllers.toList()) {
                val next = shadowOf(c.get()).nextStartedActivity ?: continue
                if (next.component != null) launch(next)
            }
            reap()
            Thread.sleep(20)
        }
    }

    /** Agrees to the privacy popup of the first run, as the user would. */
    fun agreePrivacy() {
        current?.findViewById<View>(com.wandou.plan.xczj.R.id.tv_confirm)?.performClick()
    }

    /** Writes a PNG of the current screen and a text dump of its view tree. */
    fun capture(png: File, txt: File) {
        val decor = current!!.window.decorView
        val bmp = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bmp))
        png.parentFile?.mkdirs()
        png.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        txt.writeText("${current!!.javaClass.name}\n" + dump(decor, 0))
    }

    private fun dump(v: View, depth: Int): String = buildString {
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? android.widget.TextView)?.text?.takeIf { it.isNotEmpty() }
        append("  ".repeat(depth)).append(v.javaClass.name)
        if (id != null) append(" #").append(id)
        if (v.visibility != View.VISIBLE) append(if (v.visibility == View.GONE) " GONE" else " INVISIBLE")
        if (text != null) append(" \"").append(text).append('"')
        append('\n')
        if (v is ViewGroup) for (i in 0 until v.childCount) append(dump(v.getChildAt(i), depth + 1))
    }
}
