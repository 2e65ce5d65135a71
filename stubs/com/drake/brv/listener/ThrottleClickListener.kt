// Stand-in for BRV (com.drake.brv, not served by any registry): click listener that drops clicks
// arriving within [interval] of the last accepted one.
package com.drake.brv.listener

import android.os.SystemClock
import android.view.View
import java.util.concurrent.TimeUnit

fun View.throttleClick(interval: Long = 500, unit: TimeUnit = TimeUnit.MILLISECONDS, block: View.() -> Unit) {
    var last: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == null || now - last!! >= unit.toMillis(interval)) {
            last = now
            block()
        }
    }
}
