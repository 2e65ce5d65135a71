// Stand-in for Tooltip (com.github.liangjingkanji:Tooltip, not served by any registry): a short toast
// from any thread, shown on the main thread with the application context.
package com.drake.tooltip

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

private val app: Application by lazy {
    Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
}

fun toast(msg: CharSequence?) {
    if (msg == null) return
    if (Looper.myLooper() == Looper.getMainLooper()) Toast.makeText(app, msg, Toast.LENGTH_SHORT).show()
    else Handler(Looper.getMainLooper()).post { toast(msg) }
}
