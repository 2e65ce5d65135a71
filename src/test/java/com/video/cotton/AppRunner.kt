package com.video.cotton

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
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
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers += controller
        return controller.get()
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
            Thread.sleep(20)
        }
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
