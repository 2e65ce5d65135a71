package com.core.engine

import android.app.Application
import app.NetLogInterceptor
import app.util.NetErrorHandler
import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.okhttp.setConverter
import com.drake.net.okhttp.setRequestInterceptor
import com.drake.net.request.BaseRequest

/**
 * Sets up the network: the API host, the converter of every response, the log of the last
 * request and response, and [interceptor], which edits every request before it is sent.
 */
object Engine {
    fun start(
        app: Application,
        host: String,
        hostList: List<String>,
        dmHostList: List<String>,
        converter: NetConverter,
        interceptor: BaseRequest.() -> Unit
    ) {
        NetConfig.initialize(host, app) {
            setConverter(converter)
            setRequestInterceptor { it.interceptor() }
            addInterceptor(NetLogInterceptor())
            NetConfig.errorHandler = NetErrorHandler.DEFAULT
        }
    }
}
