// Stand-in for Net (com.drake.net, not served by any registry): global host, OkHttpClient, converter and error handler.
package com.drake.net

import android.annotation.SuppressLint
import android.content.Context
import com.drake.net.convert.NetConverter
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.interfaces.NetErrorHandler
import okhttp3.OkHttpClient

@SuppressLint("StaticFieldLeak")
object NetConfig {
    /** The application (Net finds it at start, before initialize). */
    val app: Context
        get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    /** Relative request paths are resolved against this. */
    var host: String = ""
    var okHttpClient: OkHttpClient = OkHttpClient()
    var converter: NetConverter = NetConverter
    var errorHandler: NetErrorHandler = NetErrorHandler
    /** Called with every request before it is built. */
    var requestInterceptor: RequestInterceptor? = null

    /** [config] adds interceptors etc. to the client and may call setConverter / setErrorHandler. */
    fun initialize(host: String = "", context: Context? = null, config: OkHttpClient.Builder.() -> Unit = {}) {
        this.host = host
        requestInterceptor = null
        okHttpClient = OkHttpClient.Builder().apply(config).build()
    }
}
