/*
 * Holds process-wide network settings in a companion object. These include the base URL, the
 * application context, cache, loader callback, logger, pending calls, registry, debug flag, log
 * tag, error handler and a shared OkHttpClient. app, cacheStore and imageLoader are lateinit and
 * must be assigned before they are read.
 */
package net.garrobex

import android.annotation.SuppressLint
import android.content.Context
import app.util.NetErrorHandler
import net.cache.CacheStore
import net.log.NetLogger
import net.setup.ClientConfigurator
import okhttp3.Call
import okhttp3.OkHttpClient
import ui.text.SdkRegistry
import util.callback.Callback
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue

@SuppressLint("StaticFieldLeak")
class NetManager private constructor() {

    companion object {
        val instance: NetManager = NetManager()
        var baseUrl: String = ""
        /**
         * Reading app before it is assigned throws UninitializedPropertyAccessException, and
         * getAppContext reads it.
         */
        lateinit var app: Context
        lateinit var cacheStore: CacheStore
        lateinit var imageLoader: Callback
        var logger: NetLogger = NetLogger.Default
        /**
         * Calls are held weakly, so a queued reference can be cleared once nothing else holds the
         * call.
         */
        val pendingCalls = ConcurrentLinkedQueue<WeakReference<Call>>()
        var sdkRegistry: SdkRegistry = SdkRegistry.DEFAULT
        var debugEnabled: Boolean = true
        var netLogTag: String = "NET_LOG"
        var prefsStore: NetErrorHandler = NetErrorHandler.DEFAULT

        /**
         * Built once when the companion initializes, after ClientConfigurator applies its settings
         * to the builder; being a var, it can be replaced later.
         */
        var client: OkHttpClient = OkHttpClient.Builder().apply {
            ClientConfigurator.configure(this)
        }.build()
    }

    fun getAppContext(): Context = app
}
