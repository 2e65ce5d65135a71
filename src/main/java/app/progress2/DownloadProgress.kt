/*
 * Mutable byte counters for a download, with a whole-number percentage derived from current and
 * total bytes.
 */
package app.progress2

import android.os.SystemClock

class DownloadProgress() {
    var currentByteCount: Long = 0
    var totalByteCount: Long = 0
    var finish = false

    init {
        SystemClock.elapsedRealtime()
    }

    fun percent(): Int {
        // For example, 250 of 1000 bytes gives 25; a total of 0 with a current of 0 matches the
        // equality check first and returns 100.
        return if (finish || currentByteCount == totalByteCount) 100 else if (totalByteCount <= 0) 0 else (currentByteCount * 100 / totalByteCount).toInt()
    }

    override fun toString(): String {
        return "Progress(currentByteCount=$currentByteCount, totalByteCount=$totalByteCount, finish=$finish)"
    }
}
