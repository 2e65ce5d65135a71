package com.core.video.cache

import com.core.video.bean.M3U8Bean
import com.core.video.cache.hls.M3U8Utils
import com.core.video.upnp.util.NetworkUtil
import com.drake.logcat.LogCat
import com.drake.net.Get
import com.drake.net.Net
import com.drake.net.scope.AndroidScope
import com.drake.net.time.Interval
import com.drake.net.utils.withIO
import com.video.cotton.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import m3u8.M3U8Playlist
import m3u8.M3U8Segment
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
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.servlet.http.HttpServletRequest
import javax.servlet.http.HttpServletResponse
import kotlin.coroutines.CoroutineContext

/**
 * One shared instance is obtained through instance; the private constructor registers the Interval
 * callback in init.
 */
class LocalProxyServer private constructor() : CoroutineScope {

    /**
     * This is the parent job of this object's own coroutineContext; prefetch jobs run in the
     * separate scope below, not under it.
     */
    private val context = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default.plus(context)

    private val minPort = 49152 // 动态/临时端口范围
    private val maxPort = 65535
    private val server by lazy { Server() }
    private val connector by lazy { SelectChannelConnector() }
    /**
     * Holds the playlist of the current video, replaced by getProxyUrl and read by downloads and
     * requestUrl for segments, headers and signing values.
     */
    private var mM3U8 = M3U8Playlist("")

    /**
     * Holds the absolute folder of the current video's cached files; it stays empty until
     * getProxyUrl runs.
     */
    @Volatile
    private var cacheDir: String = ""
    /**
     * It is kept as a Lazy so the Interval is built on first use; its finish callback is
     * registered once, in init.
     */
    private val intervalLazy = lazy { Interval(1, 1, TimeUnit.SECONDS) }
    private val interval get() = intervalLazy.value
    /**
     * Guards completedCount only.
     */
    private val lock = Any()
    /**
     * Guards downloadedIndexes and the progress calculation in updateProgress.
     */
    private val listLock = Any()
    /**
     * Holds segment indexes finished since the last progress report; the list is cleared after
     * each report.
     */
    private val downloadedIndexes = ArrayList<Int>()
    /**
     * Holds extra folders that isServable accepts, added by getLocalProxyUrl; it is copy-on-write
     * because Jetty threads read it while callers add to it.
     */
    private val servedDirs = CopyOnWriteArraySet<String>()

    /**
     * Holds the last whole percent sent to the listener; a report goes out only when this value
     * changes.
     */
    private var lastProgress = -1
    private var parallelism = 10

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * True while a prefetch job runs; compareAndSet in init lets only one job launch at a time,
     * and startDownM3U8 clears the flag when the job ends.
     */
    private val started = AtomicBoolean(false)

    @Volatile
    private var downloading = false

    /**
     * Counts segments treated as done and is the numerator of the percent; it starts at the play
     * position, not at zero.
     */
    private var completedCount = 0
        get() = synchronized(lock) { field }
        set(value) {
            synchronized(lock) { field = value }
        }

    @Volatile
    private var totalCount = 0

    /**
     * Index of the segment the player last missed in the cache, set by requestUrl.
     */
    @Volatile
    private var playIndex = 0

    private var downloadJob: Job? = null

    private var progressScope: AndroidScope? = null

    /**
     * When the interval finishes, a video is active and no prefetch is running, prefetch restarts
     * after playIndex, and completedCount moves there so the percent reflects the position plus
     * downloaded segments.
     */
    init {
        interval.finish {
            if (downloading) {
                // Prefetch follows the segment the player asked for last.
                val currentIndex = playIndex
                if (started.compareAndSet(false, true)) {
                    synchronized(lock) {
                        completedCount = currentIndex
                    }
                    downloadJob?.cancel()
                    if (!NetworkUtil.isNetworkAvailable(App.getContext())) {
                        downloadJob?.cancel()
                    }
                    downloadJob = startDownM3U8(currentIndex)
                }


            }
        }
    }

    companion object {
        /**
         * Port of the running server, shared by all URLs; 0 means none chosen yet, and a later
         * start searches upward from the previous value.
         */
        var port = 0;

        @Volatile
        private var singleton: LocalProxyServer? = null

        @JvmStatic
        val instance: LocalProxyServer
            get() = singleton ?: synchronized(this) {
                singleton ?: LocalProxyServer().also { singleton = it }
            }
    }

    /**
     * Stops all prefetch work for the current video; downloadJob is cancelled directly because it
     * lives in scope, which cancelling context does not reach.
     */
    fun reset() {
        downloading = false
        lastProgress = 0
        synchronized(listLock) {
            downloadedIndexes.clear()
        }
        interval.cancel()

        downloadJob?.cancel()
        started.set(false);
        context.cancel()
        progressScope?.cancel()
    }

    /** The first port from [port] up to maxPort that 127.0.0.1 can bind. */
    private fun findFreePort(port : Int): Int {
        // Each candidate is bound on the loopback address and closed at once by use; the first
        // that binds is returned, so the port is known to be free only at that moment.
        for (candidate in port..maxPort) {
            try {
                ServerSocket(candidate, 1, InetAddress.getByName("127.0.0.1")).use {
                    return candidate
                }
            } catch (e: Exception) {
                // port is taken, the next one is tried
            }
        }
        throw IllegalStateException("在指定范围内没有可用的端口")
    }

    /**
     * Allows the parent folder of path to be served, then returns a URL whose path is the file
     * path itself, which HttpHandler maps back to the file.
     */
    suspend fun getLocalProxyUrl(path: String): String {
        File(path).canonicalFile.parentFile?.let { servedDirs.add(it.path) }
        restartServer()
        return "http://127.0.0.1:${port}${path}"
    }

    /**
     * Returns the URL the player should open: the local playlist copy when it has segments and was
     * written, otherwise the remote playlist URL.
     */
    suspend fun getProxyUrl(m3U8: M3U8Playlist, index : Int): String {
        restartServer()
        mM3U8 = m3U8
        totalCount = m3U8.segmentCount.toInt()
        // URLs that differ only in their query share a name, while index gives each start position
        // its own folder.
        val fileName = "${m3U8.url.split("?")[0]}-$index"
        // 先创建ts文件夹
        val file = File(M3U8Utils.cacheRoot + "/" + M3U8Utils.hashName(fileName))
        withIO {
            file.mkdirs()
        }
        cacheDir = file.absolutePath
        val localPath = File(file, "video.m3u8").absolutePath

        // downloading must be set before the player's first miss, because requestUrl restarts the
        // interval, and so the prefetch, only while it is true.
        downloading = true
        lastProgress = 0;
        synchronized(listLock) {
            downloadedIndexes.clear()
        }
        val urlPrefix =
            if (totalCount > 0 && withIO { M3U8Utils.writePlaylist(localPath, m3U8) }) "http://127.0.0.1:${port}${localPath}" else m3U8.url

        return urlPrefix
    }

    /**
     * Accepts a file only if its canonical path lies inside a served folder or the cache root;
     * canonical form resolves ".." parts, and the added separator makes root "/a/cache" reject
     * "/a/cache2/x".
     */
    internal fun isServable(file: File): Boolean {
        val target = file.canonicalPath
        val roots = servedDirs + File(M3U8Utils.cacheRoot).canonicalPath
        return roots.any { target.startsWith(it.trimEnd(File.separatorChar) + File.separator) }
    }

    /** Starts the server once; later calls keep it running on the same port. */
    private suspend fun restartServer() {
        // The early return keeps a running server on its port; the setup below runs only on the
        // first start or after the server has stopped.
        withIO {
            try {
                if (server.isStarted) return@withIO
                server.gracefulShutdown = 1000

                val context1 = ContextHandler()
                context1.contextPath = "/"
                context1.handler = HttpHandler()

                val contextCollection = ContextHandlerCollection()
                contextCollection.handlers = arrayOf<Handler>(context1)

                val handlerCollection = HandlerCollection()
                // DefaultHandler answers only requests that the context collection leaves
                // unhandled, and HttpHandler marks every request it gets as handled.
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
                            // Allows at most five Jetty threads, and each may block in requestUrl
                            // while a segment downloads.
                            maxThreads = 5
                        }.also {
                            threadPool = it
                        }
                }

                // A failed search throws IllegalStateException, which the generic catch below
                // logs, leaving the server stopped.
                port = findFreePort(if (port == 0) minPort else port)
                connector.port = port
                // Binding to loopback means the server accepts connections only from this device.
                connector.host = "127.0.0.1"

                server.connectors = arrayOf(connector)
                server.start()
            } catch (e: BindException) {
                LogCat.d("port is already in use")
            } catch (e: Exception) {
                LogCat.d(e.toString())
            }
        }
    }

    /**
     * Downloads every segment after index, up to parallelism at once, and reports each finished
     * one through updateProgress; the job ends when all segments are done or when it is cancelled.
     */
    @OptIn(FlowPreview::class)
    private fun startDownM3U8(index: Int): Job = scope.launch {
        try {
            synchronized(listLock) {
                downloadedIndexes.clear()
            }
            LogCat.e("开始下载")
            mM3U8.segments.asSequence()
                .filter { it.index > index }
                .asFlow()
                .flatMapMerge(parallelism) { flow {
                    // Cancelling from inside stops the whole flow once reset has cleared
                    // downloading or the network is gone.
                    if (!downloading) {
                        downloadJob?.cancel()
                    }
                    if (isActive) {
                        if (NetworkUtil.isNetworkAvailable(App.getContext())) {
                            // A failed segment is left for the player to fetch on its miss.
                            if (runCatching { downM3u8(it) }.isFailure) return@flow
                        } else {
                            downloadJob?.cancel()
                        }
                    }
                    // Segments already on disk pass through downM3u8 without a request and are
                    // still counted here.
                    emit(it)
                } }
                .onEach {
                    if (isActive) {
                        updateProgress(it.index)
                    }
                }
                .onCompletion {
                    // A null cause means every segment was processed, so the final progress is
                    // pushed with totalCount.
                    if (it == null) {
                        updateProgress(totalCount)
                        LogCat.e("缓存完成")
                    } else {
                        LogCat.e("缓存出错$it")
                    }
                }
                .collect()
        } finally {
            // Clearing started lets the next interval finish launch a new job.
            started.set(false)
        }
    }

    /**
     * Fetches one segment into cacheDir under its tsName unless that file already exists; headers
     * and the signed URL come from the current playlist.
     */
    private suspend fun downM3u8(m3U8: M3U8Segment) {
        if (!File(cacheDir + "/" + m3U8.tsName).exists()) {
            withIO {
                Get<File>(M3U8Utils.signUrl(m3U8.url, mM3U8.uycut, mM3U8.expireTime)) {
                    for (header in mM3U8.headers) {
                        addHeader(header.key, header.value)
                    }
                    setDownloadDir(cacheDir)
                    setDownloadFileName(m3U8.tsName)
                }.await()
            }
        }
    }

    private fun updateProgress(index: Int) {
        // Each call launches its own coroutine; progressScope keeps only the latest one, which
        // reset cancels.
        progressScope = com.drake.net.utils.scope {
            synchronized(listLock) {
                if (!downloadedIndexes.contains(index)) {
                    downloadedIndexes.add(index)
                }
                // The percent uses completedCount before its increment, for example 5 of
                // totalCount 20 gives 25; the gathered indexes go out only when this differs from
                // lastProgress.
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

    /**
     * Receives the segment indexes finished since the previous report.
     */
    interface ProgressListener {
        fun onProgress(completedIndices: List<Int>)
    }

    var progressListener: ProgressListener? = null

    /**
     * Maps each request path directly to a local file path: playlists and keys are read only from
     * servable files, while segments come from the cache or are downloaded on a miss.
     */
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
                    // The bean supplies the remote url, index and indexName used below; an empty
                    // url means nothing is fetched.
                    val bean = M3U8Utils.getBean(uri)
                    val file = File(uri)
                    if (!file.exists() || !isServable(file)) {
                        // Only paths of the current playlist are fetched.
                        if (bean.url.isNotEmpty()) bytes = requestUrl(bean)
                    } else {
                        // A cache hit also counts as progress for that segment.
                        updateProgress(bean.index)
                        bytes = FileInputStream(file).use {
                            it.readBytes()
                        }
                    }
                }
            } catch (e: Exception) {
                LogCat.d(e.toString())
            }

            // A missing or unservable file, or a failed read, ends as a 404 with no body.
            if (bytes == null) {
                response.status = HttpServletResponse.SC_NOT_FOUND
            } else {
                try {
                    response.outputStream.use {
                        it.write(bytes)
                    }
                } catch (e: Exception) {
                    LogCat.d(e.toString())
                }
            }
            // Marking the request handled keeps DefaultHandler from writing its own response.
            baseRequest.isHandled = true
        }

        /**
         * Serves a cache miss by downloading synchronously on the Jetty thread, then moves the
         * prefetch to start after this segment. For example, a seek to segment 40 cancels the job
         * and sets playIndex to 40, and the restarted interval leads init's callback to fetch
         * segment 41 onward.
         */
        private fun requestUrl(m3u8Bean: M3U8Bean): ByteArray {

            var file = File("$cacheDir/${m3u8Bean.indexName}")
            if (!file.exists()) {
                file = Net.get(m3u8Bean.url) {
                    for (header in mM3U8.headers) {
                        addHeader(header.key, header.value)
                    }
                    setDownloadDir(cacheDir)
                    setDownloadFileName(m3u8Bean.indexName)
                }.execute<File>()
            }

            // Progress restarts from the played segment, so completedCount follows the position
            // rather than a running total.
            completedCount = m3u8Bean.index
            playIndex = m3u8Bean.index
            downloadJob?.cancel()
            // started is cleared here because the cancelled job's finally may run later; clearing
            // it now lets the restarted interval launch a job without waiting.
            started.set(false)
            interval.cancel()

            synchronized(listLock) {
                downloadedIndexes.add(m3u8Bean.index)
            }
            updateProgress(m3u8Bean.index)
            // When downloading is false, as after reset, no prefetch resumes.
            if (downloading) {
                interval.start()
            }
            return file.readBytes()
        }

    }
}
