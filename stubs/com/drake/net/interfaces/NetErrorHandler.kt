// Stand-in for Net (com.drake.net, not served by any registry): what scopeNetLife & co do with an uncaught error.
package com.drake.net.interfaces

import android.util.Log
import android.view.View
import com.drake.net.utils.TipUtils

interface NetErrorHandler {
    fun onError(e: Throwable) {
        Log.e("Net", "request error", e)
        TipUtils.toast(e.message ?: e.javaClass.simpleName)
    }

    /** Errors of a scope bound to a StateLayout / PageRefreshLayout [view]. */
    fun onStateError(e: Throwable, view: View) = onError(e)

    companion object DEFAULT : NetErrorHandler
}
