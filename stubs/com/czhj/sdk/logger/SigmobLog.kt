// Stand-in for the Sigmob SDK logger (com.czhj, vendor AAR, not served by any registry): writes to logcat.
package com.czhj.sdk.logger

import android.util.Log

object SigmobLog {
    @JvmStatic
    fun i(message: String?) { Log.i("Sigmob", message.orEmpty()) }
}
