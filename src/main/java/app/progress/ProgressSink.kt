/*
 * Wraps the sink that a request body writes into. It counts the bytes passed on and reports upload
 * progress to the body's listeners, each at its own interval.
 */
package app.progress

import android.os.SystemClock
import com.drake.net.body.NetRequestBody
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

internal class ProgressSink(sink: Sink, val requestBody: NetRequestBody) :
    ForwardingSink(sink) {
    private var bytesWritten = 0L

    override fun write(source: Buffer, byteCount: Long) {
        // Bytes are forwarded first, so a failing write throws before any count changes.
        super.write(source, byteCount)
        if (requestBody.progressListeners.isNullOrEmpty()) return

        bytesWritten += byteCount
        val timeMillis = SystemClock.elapsedRealtime()
        // This is read once before the loop, so when a write reaches contentLength every listener
        // still gets that final event. For example, a 1000-byte body written as 400 then 600 bytes
        // notifies all listeners on the second write.
        val finished = requestBody.progress.finish
        requestBody.progressListeners.forEach { listener ->
            listener.intervalByteCount += byteCount
            val interval = timeMillis - listener.lastNotifyTime
            if (!finished) {
                // Notify when the written total reaches the body length or this listener's
                // interval has elapsed; after the write that sets finish, no listener is notified again.
                if (bytesWritten == requestBody.contentLength() || interval >= listener.interval) {
                    if (bytesWritten == requestBody.contentLength()) requestBody.progress.finish = true
                    requestBody.progress.apply {
                        currentByteCount = bytesWritten
                        totalByteCount = requestBody.contentLength()
                        listener.onProgress(this)
                    }
                    listener.lastNotifyTime = timeMillis
                    listener.intervalByteCount = 0
                }
            }
        }
    }
}
