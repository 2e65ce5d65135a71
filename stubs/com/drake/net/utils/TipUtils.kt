// Stand-in for Net (com.drake.net, not served by any registry): short toasts shown from any thread.
package com.drake.net.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.drake.net.NetConfig

object TipUtils {
    @JvmStatic
    fun toast(message: CharSequence?) {
        if (message.isNullOrBlank()) return
        Handler(Looper.getMainLooper()).post { Toast.makeText(NetConfig.app, message, Toast.LENGTH_SHORT).show() }
    }
}
