// Stand-in for Net (com.drake.net, not served by any registry): transfer progress handed to ProgressListener.
package com.drake.net.component

class Progress {
    var currentByteCount = 0L
    /** -1 when the length is unknown. */
    var totalByteCount = 0L
    var finish = false

    /** Percent 0..100. */
    fun progress(): Int = if (totalByteCount <= 0) (if (finish) 100 else 0) else (currentByteCount * 100 / totalByteCount).toInt()
}
