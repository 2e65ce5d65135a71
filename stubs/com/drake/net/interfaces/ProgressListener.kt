// Stand-in for Net (com.drake.net, not served by any registry): progress callback, at most once per [interval] ms and at the end.
package com.drake.net.interfaces

import com.drake.net.component.Progress

abstract class ProgressListener(var interval: Long = 500) {
    var lastNotifyTime = 0L
    var intervalByteCount = 0L

    abstract fun onProgress(p: Progress)
}
