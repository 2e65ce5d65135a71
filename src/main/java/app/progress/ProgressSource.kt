/*
 * Wraps the source that a response body is read from. It totals the bytes read and reports
 * download progress to the body's listeners at their intervals, then invokes the body's complete
 * callback at end of stream or on failure.
 */
package app.progress

import android.os.SystemClock
import com.drake.net.body.NetResponseBody
import okio.Buffer
import okio.ForwardingSource
import okio.Source

internal class ProgressSource(source: Source, private val responseBody: NetResponseBody) :
    ForwardingSource(source) {
    private var bytesRead = 0L

    override fun read(sink: Buffer, byteCount: Long): Long {
        try {
            val readBytes = super.read(sink, byteCount)

            if (!responseBody.progressListeners.isNullOrEmpty()) {
                // A read of -1 signals end of stream and adds nothing to the totals.
                bytesRead += if (readBytes != -1L) readBytes else 0L

                val timeMillis = SystemClock.elapsedRealtime()
                responseBody.progressListeners.forEach { listener ->
                    listener.intervalByteCount += if (readBytes != -1L) readBytes else 0L
                    val interval = timeMillis - listener.lastNotifyTime // 本次进度与上次进度通知的时间间隔
                    if (!responseBody.progress.finish && (bytesRead == responseBody.contentLength() || readBytes == -1L || interval >= listener.interval)
                    ) {
                        // End of stream also marks completion, which covers a body whose
                        // contentLength is unknown and never equals bytesRead.
                        if (bytesRead == responseBody.contentLength() || readBytes == -1L)
                            responseBody.progress.finish = true
                        responseBody.progress.apply {
                            currentByteCount = bytesRead
                            totalByteCount = responseBody.contentLength()
                            listener.onProgress(this)
                        }
                        listener.lastNotifyTime = timeMillis
                        listener.intervalByteCount = 0
                    }
                }
            }

            if (readBytes == -1L) responseBody.complete?.invoke()
            return readBytes
        } catch (e: Exception) {
            // complete runs before the exception propagates, so the caller learns the body has
            // ended even when reading fails.
            responseBody.complete?.invoke()
            throw e
        }
    }
}
