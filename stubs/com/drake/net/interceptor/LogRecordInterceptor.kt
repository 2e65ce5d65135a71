// Stand-in for Net (com.drake.net, not served by any registry): logs each request and response (logcat tag NET_LOG).
package com.drake.net.interceptor

import android.util.Log
import com.drake.net.body.toByteString
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class LogRecordInterceptor(val requestByteCount: Long = 1024 * 1024, val responseByteCount: Long = 1024 * 1024 * 4) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Log.d(TAG, "--> ${request.method} ${request.url}\n${requestString(request)}")
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Log.d(TAG, "<-- failed ${request.url}: $e")
            throw e
        }
        Log.d(TAG, "<-- ${response.code} ${request.url}\n${responseString(response)}")
        return response
    }

    /** Up to [requestByteCount] bytes of the request body. */
    open fun requestString(request: Request): String? =
        request.body?.takeUnless { it.isOneShot() }?.toByteString(requestByteCount)?.utf8()

    /** Up to [responseByteCount] bytes of the response body, left readable for the caller. */
    open fun responseString(response: Response): String? = response.peekBody(responseByteCount).string()

    companion object {
        const val TAG = "NET_LOG"
    }
}
