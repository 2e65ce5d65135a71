/*
 * Helpers that wrap a response body for progress reporting and copy a request body's bytes.
 */
package app.progress

import com.drake.net.body.NetResponseBody
import com.drake.net.interfaces.ProgressListener
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import okio.ByteString
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.min

fun ResponseBody.toNetResponseBody(
    listeners: ConcurrentLinkedQueue<ProgressListener>,
    finishBlock: () -> Unit
): NetResponseBody {
    return NetResponseBody(this, listeners, finishBlock)
}

fun RequestBody.toByteString(byteCount: Long): ByteString {
    val buffer = Buffer()
    writeTo(buffer)
    // A negative byteCount means all bytes; otherwise the copy is capped, so a 10-byte body with
    // byteCount 4 yields 4 bytes.
    return buffer.readByteString(if (byteCount < 0) buffer.size else min(buffer.size, byteCount))
}
