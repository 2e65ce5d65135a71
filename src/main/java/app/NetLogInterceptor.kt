/*
 * Extends the library's log-recording interceptor so the latest request and response text is also
 * kept in two static strings, with URL, method, headers and status code added.
 */
package app

import com.drake.net.interceptor.LogRecordInterceptor
import kotlin.math.min
import okhttp3.Request
import okhttp3.Response

class NetLogInterceptor : LogRecordInterceptor(1024 * 1024L, 1024 * 1024 * 4L) {

    /**
     * Shared by every instance and overwritten on each call, so they hold only the most recent
     * exchange.
     */
    companion object {

        @JvmField
        var requestLog: String = ""

        @JvmField
        var responseLog: String = ""

    }

    override fun requestString(request: Request): String? {
        var log = super.requestString(request)
        requestLog = "请求地址：${request.url}\n请求方法：${request.method}\n请求头：${request.headers.toMultimap()}\n请求日志：${log}"
        return log
    }

    override fun responseString(response: Response): String? {
        var result: String? = null
        val body = response.body
        if (body != null) {
            val contentType = body.contentType()
            var subtype = contentType?.subtype
            // Only textual subtypes are decoded. A missing content type gives a null subtype and
            // takes the else branch.
            if (arrayOf("plain", "json", "xml", "html").contains(subtype)) {
                val byteCount = responseByteCount
                // Peeking reads a copy, so the body stays unconsumed for whatever reads the
                // response after logging.
                val source = body.source().peek()
                source.request(byteCount)
                val buffer = source.buffer
                var size: Long = buffer.size
                // A negative responseByteCount keeps the full buffered size; c of 1024 with 5000 buffered reads
                // 1024.
                if (byteCount >= 0) {
                    size = min(byteCount, size)
                }
                result = source.readByteString(size).utf8()
            } else {
                result = "$contentType does not support output logs"
            }
        }
        responseLog = "状态码:${response.code}\n响应头：${response.headers.toMultimap()}\n响应体：${result}"
        return result
    }
}
