// Stand-in for Net (com.drake.net, not served by any registry): request/response bodies that report transfer progress.
package com.drake.net.body

import android.os.SystemClock
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.ByteString
import okio.ForwardingSink
import okio.ForwardingSource
import okio.buffer
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.min

/** Adds [bytes] (-1 = end) to [progress] and notifies the listeners whose interval elapsed, or all at the end. */
private fun notify(progress: Progress, listeners: Collection<ProgressListener>?, bytes: Long, total: Long) {
    if (listeners.isNullOrEmpty() || progress.finish) return
    if (bytes > 0) progress.currentByteCount += bytes
    progress.totalByteCount = total
    progress.finish = bytes == -1L || progress.currentByteCount == total
    val now = SystemClock.elapsedRealtime()
    listeners.forEach {
        it.intervalByteCount += bytes.coerceAtLeast(0)
        if (progress.finish || now - it.lastNotifyTime >= it.interval) {
            it.onProgress(progress)
            it.lastNotifyTime = now
            it.intervalByteCount = 0
        }
    }
}

class NetResponseBody(
    private val body: ResponseBody,
    val progressListeners: ConcurrentLinkedQueue<ProgressListener>? = null,
    val complete: (() -> Unit)? = null
) : ResponseBody() {
    val progress = Progress()
    private val source by lazy {
        object : ForwardingSource(body.source()) {
            override fun read(sink: Buffer, byteCount: Long): Long = try {
                super.read(sink, byteCount).also {
                    notify(progress, progressListeners, it, contentLength())
                    if (it == -1L) complete?.invoke()
                }
            } catch (e: Exception) {
                complete?.invoke()
                throw e
            }
        }.buffer()
    }

    override fun contentType() = body.contentType()
    override fun contentLength() = body.contentLength()
    override fun source(): BufferedSource = source
}

class NetRequestBody(
    private val body: RequestBody,
    val progressListeners: ConcurrentLinkedQueue<ProgressListener>? = null
) : RequestBody() {
    val progress = Progress()

    override fun contentType() = body.contentType()
    override fun contentLength() = body.contentLength()
    override fun writeTo(sink: BufferedSink) {
        val counting = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                notify(progress, progressListeners, byteCount, contentLength())
            }
        }.buffer()
        body.writeTo(counting)
        counting.flush()
    }
}

fun ResponseBody.toNetResponseBody(listeners: ConcurrentLinkedQueue<ProgressListener>? = null, complete: (() -> Unit)? = null) =
    NetResponseBody(this, listeners, complete)

/** The first [byteCount] bytes of the body (all when negative). */
fun RequestBody.toByteString(byteCount: Long = 1024 * 1024): ByteString {
    val buffer = Buffer().also { writeTo(it) }
    return buffer.readByteString(if (byteCount < 0) buffer.size else min(buffer.size, byteCount))
}
