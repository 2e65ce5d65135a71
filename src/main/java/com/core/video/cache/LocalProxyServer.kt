package com.core.video.cache

import app.AppContext
import com.bumptech.glide.manager.g_2
import com.core.video.bean.M3U8Bean
import com.core.video.cache.hls.M3U8Utils
import com.core.video.upnp.util.NetworkUtil
import com.drake.logcat.LogCat
import com.drake.net.Get
import com.drake.net.Net
import com.drake.net.scope.AndroidScope
import com.drake.net.time.Interval
import com.drake.net.utils.withIO
import ext.hashName
import ext.onEachParallelSafe
import files.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger
import m3u8.M3U8
import m3u8.M3U8Ts
import org.eclipse.jetty.server.Handler
import org.eclipse.jetty.server.Request
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.server.handler.AbstractHandler
import org.eclipse.jetty.server.handler.ContextHandler
import org.eclipse.jetty.server.handler.ContextHandlerCollection
import org.eclipse.jetty.server.handler.DefaultHandler
import org.eclipse.jetty.server.handler.HandlerCollection
import org.eclipse.jetty.server.nio.SelectChannelConnector
import org.eclipse.jetty.util.thread.QueuedThreadPool
import java.io.File
import java.io.FileInputStream
import java.net.BindException
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.servlet.http.HttpServletRequest
import javax.servlet.http.HttpServletResponse
import kotlin.coroutines.CoroutineContext

class LocalProxyServer private constructor() : CoroutineScope {

    private val context = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default.plus(context)

    private val minPort = 49152 // 动态/临时端口范围
    private val maxPort = 65535
    private val server by lazy { Server() }
    private val connector by lazy { SelectChannelConnector() }
    private var mM3U8 = M3U8()

    @Volatile
    private var cacheDir: String = ""
    private val intervalLazy = lazy { Interval(1, 1, TimeUnit.SECONDS) }
    private val interval get() = intervalLazy.value
    private val lock = Any()
    private val listLock = Any()
    private val downloadedIndexes = ArrayList<Int>()
    private val servedDirs = CopyOnWriteArraySet<String>()

    private var lastProgress = -1
    private var parallelism = 10

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val started = AtomicBoolean(false)

    @Volatile
    private var downloading = false

    private var completedCount = 0
        get() = synchronized(lock) { field }
        set(value) {
            synchronized(lock) { field = value }
        }

    @Volatile
    private var totalCount = 0

    private var downloadJob: Job? = null

    private var progressScope: AndroidScope? = null

    init {
        interval.finish {
            if (downloading) {
                val currentIndex = completedCount + 1
                if (started.compareAndSet(false, true)) {
                    synchronized(lock) {
                        completedCount = currentIndex
                    }
                    downloadJob?.cancel()
                    if (!NetworkUtil.isNetworkAvailable(AppContext.get())) {
                        downloadJob?.cancel()
                    }
                    downloadJob = startDownM3U8(currentIndex)
                }


            }
        }
    }

    companion object {
        var port = 0;

        @Volatile
        private var singleton: LocalProxyServer? = null

        val instance: LocalProxyServer
            get() = singleton ?: synchronized(this) {
                singleton ?: LocalProxyServer().also { singleton = it }
            }
    }

    fun reset() {
        downloading = false
        lastProgress = 0
        synchronized(listLock) {
            downloadedIndexes.clear()
        }
        interval.a()

        downloadJob?.cancel()
        started.set(false);
        context.cancel()
        progressScope?.cancel()
    }

    private fun findFreePort(port : Int): Int {
        LocalProxyServer.port = port;
        for (i in 0 until (maxPort - minPort + 1)) {
            try {
                ServerSocket(LocalProxyServer.port).use {
                    return LocalProxyServer.port
                }
            } catch (e: Exception) {
                // port is taken, the next one is tried below
            }

            findFreePort(++LocalProxyServer.port)
        }
        throw IllegalStateException("在指定范围内没有可用的端口")
    }

    suspend fun getLocalProxyUrl(path: String): String {
        File(path).canonicalFile.parentFile?.let { servedDirs.add(it.path) }
        restartServer()
        return "http://127.0.0.1:${port}${path}"
    }

    suspend fun getProxyUrl(m3U8: M3U8, index : Int): String {
        restartServer()
        mM3U8 = m3U8
        totalCount = m3U8.tsCount
        val fileName = "${m3U8.url.split("?")[0]}-$index"
        var file = File(g_2.k() + "/" + hashName(fileName))
        if (!file.exists()) {
            file.mkdirs()
        }
        cacheDir = file.absolutePath

        file = File(g_2.k() + "/" + hashName(fileName) + "/video.m3u8")
        if (!file.exists()) {
            file.mkdirs()
        }
        val localPath = file.absolutePath

        // 先创建ts文件夹
        var fileNameT = hashName(fileName)
        withIO {
            FileUtils.createDir(g_2.k(), fileNameT)
        }

        downloading = true
        lastProgress = 0;
        synchronized(listLock) {
            downloadedIndexes.clear()
        }
        val urlPrefix =
            if (m3U8.tsCount > 0 && M3U8Utils.createLocalM3U8(localPath, m3U8)) "http://127.0.0.1:${port}${localPath}" else m3U8.url

        return urlPrefix
    }

    private fun isServable(file: File): Boolean {
        val target = file.canonicalPath
        val roots = servedDirs + File("${g_2.k()}").canonicalPath
        return roots.any { target.startsWith(it.trimEnd(File.separatorChar) + File.separator) }
    }

    private suspend fun restartServer() {
        withIO {
            try {

                // 停止之前的服务和连接
                server.stop()
                connector.stop()
                server.gracefulShutdown = 1000

                val context1 = ContextHandler()
                context1.contextPath = "/"
                context1.handler = HttpHandler()

                val contextCollection = ContextHandlerCollection()
                contextCollection.handlers = arrayOf<Handler>(context1)

                val handlerCollection = HandlerCollection()
                handlerCollection.handlers = arrayOf<Handler>(
                    contextCollection,
                    DefaultHandler()
                )
                server.handler = handlerCollection

                // 配置新的连接
                with(
                    connector.apply {
                        maxIdleTime = 30000
                    }
                ) {
                    QueuedThreadPool()
                        .apply {
                            maxThreads = 5
                        }.also {
                            threadPool = it
                        }
                }

                port = findFreePort(if (port == 0) minPort else port)
                connector.port = port
                connector.host = "127.0.0.1"

                if (!server.isStarted) {
                    server.addConnector(connector)
                    server.start()
                }
            } catch (e: BindException) {
                Logger.d("port is already in use")
            } catch (e: Exception) {
                Logger.d(e.toString())
            }
        }
    }

    private fun startDownM3U8(index: Int): Job = scope.launch {
        try {
            synchronized(listLock) {
                downloadedIndexes.clear()
            }
            LogCat.e("开始下载")
            mM3U8.tsList.asSequence()
                .filter { it.index > index }
                .asFlow()
                .onEachParallelSafe(parallelism) {
                    if (!downloading) {
                        downloadJob?.cancel()
                    }
                    if (isActive) {
                        if (NetworkUtil.isNetworkAvailable(AppContext.get())) {
                            downM3u8(it)
                        } else {
                            downloadJob?.cancel()
                        }
                    }
                }
                .onEach {
                    if (isActive) {
                        updateProgress(it.index)
                    }
                }
                .onCompletion {
                    if (it == null) {
                        updateProgress(totalCount)
                        LogCat.e("缓存完成")
                    } else {
                        LogCat.e("缓存出错$it")
                    }
                }
                .collect()
        } finally {
            started.set(false)
        }
    }

    private suspend fun downM3u8(m3U8: M3U8Ts) {
        if (!File(cacheDir + "/" + m3U8.indexName).exists()) {
            withIO {
                Get<File>(m3U8.url) {
                    for (header in mM3U8.headers) {
                        l(header.key, header.value)
                    }
                    i(cacheDir)
                    j(m3U8.indexName)
                }.await()
            }
        }
    }

    private fun updateProgress(index: Int) {
        progressScope?.cancel()
        progressScope = com.drake.net.utils.scope {
            synchronized(listLock) {
                if (!downloadedIndexes.contains(index)) {
                    downloadedIndexes.add(index)
                }
                val progress = (completedCount * 1.0f * 100 / totalCount).toInt()
                completedCount++
                if (lastProgress != progress) {
                    lastProgress = progress
                    val list = ArrayList(downloadedIndexes)
                    progressListener?.onProgress(list)
                    downloadedIndexes.clear()
                }
            }
        }
    }

    interface ProgressListener {
        fun onProgress(completedIndices: List<Int>)
    }

    private var progressListener: ProgressListener? = null

    inner class HttpHandler : AbstractHandler() {
        override fun handle(
            targetUrl: String,
            baseRequest: Request,
            request: HttpServletRequest,
            response: HttpServletResponse
        ) {
            var bytes: ByteArray? = null
            try {
                val uri = if (request.queryString != null) {
                    "${request.requestURI}?${request.queryString}"
                } else {
                    request.requestURI
                }
                if (uri.endsWith(".m3u8") || uri.endsWith(".key")) {
                    val file = File(uri)
                    if (isServable(file)) {
                        bytes = FileInputStream(file).use {
                            it.readBytes()
                        }
                    }
                } else {
                    val bean = M3U8Utils.parseBean(uri)
                    val file = File(uri)
                    if (!file.exists() || !isServable(file)) {
                        bytes = requestUrl(bean)
                    } else {
                        updateProgress(bean.index)
                        bytes = FileInputStream(file).use {
                            it.readBytes()
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.d(e.toString())
            }

            if (bytes != null) {
                try {
                    response.outputStream.use {
                        it.write(bytes)
                    }
                } catch (e: Exception) {
                    Logger.d(e.toString())
                }
            }
            response.l()
        }

        private fun requestUrl(m3u8Bean: M3U8Bean): ByteArray {

            var file = File("$cacheDir/${m3u8Bean.indexName}")
            if (!file.exists()) {
                file = Net.get(m3u8Bean.url) {
                    for (header in mM3U8.headers) {
                        l(header.key, header.value)
                    }
                    i(cacheDir)
                    j(m3u8Bean.indexName)
                }.execute<File>()
            }

            completedCount = m3u8Bean.index
            downloadJob?.cancel()
            started.set(false)
            interval.a()

            synchronized(listLock) {
                downloadedIndexes.add(m3u8Bean.index)
            }
            updateProgress(m3u8Bean.index)
            if (downloading) {
                interval.h()
            }
            return file.readBytes()
        }

    }
}
