/*
 * Runs a download queue that works on one task at a time. enqueueTask either starts a task or
 * parks it in waitingTasks. startDownLoad resolves a playable address by walking the task's
 * sources and parse lines, then hands the result to downloadMp4 or to downloadM3u8, which fans out
 * into parallel downloadSegment chains. All state lives in the singleton's task lists and in each
 * DBDownVideo's fields (downState, cursor indices, counters, job), and every step persists its
 * changes through saveAndNotify. When a task completes, runs out of sources or is cancelled,
 * startNextWaitingTask drops it from downloadingTasks and starts the head of the waiting queue.
 */
package com.video.cotton.model

import androidx.lifecycle.MutableLiveData
import app.data.ensureDownVideoServiceRunning
import app.util.Cipher
import com.core.video.bean.SniffBean
import com.core.video.cache.LocalProxyManager
import com.core.video.cache.hls.M3U8Utils
import com.core.video.help.PlayerInitializer.Play
import com.drake.logcat.LogCat
import com.drake.net.Get
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import com.drake.net.utils.scope
import com.drake.net.utils.withIO
import com.google.gson.Gson
import com.video.cotton.App
import com.video.cotton.bean.DBDownVideo
import com.video.cotton.bean.DBParse
import com.video.cotton.bean.DBSeries
import com.video.cotton.bean.M3u8Data
import com.video.cotton.bean.Parse
import m3u8.M3U8Playlist
import app.data.BoxStoreHolder
import java.io.File
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.LinkedList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Response
import org.json.JSONObject

object DownLoadUtils {
    /**
     * m3u8 分片同时下载的协程数
     */
    private val threadCount by lazy { Play.downloadThreadCount }

    /**
     * LiveData 用于通知任务更新
     */
    val videoLiveData = MutableLiveData<DBDownVideo>()

    /**
     * 所有任务列表: the saved tasks; one that was running when the app ended shows as paused (4).
     */
    val allTasks = ArrayList<DBDownVideo>(BoxStoreHolder.boxStore?.boxFor(DBDownVideo::class.java)?.all.orEmpty()
        .onEach { if (it.downState in 0..2) it.downState = 4 })

    /**
     * 等待队列（未下载的任务）
     */
    val waitingTasks = LinkedList<DBDownVideo>()

    /**
     * 正在执行下载的任务
     */
    val downloadingTasks = LinkedList<DBDownVideo>()

    /**
     * 删除任务并通知界面
     */
    fun deleteTasks(tasks: List<DBDownVideo>) {
        // For each task, cancels its job, clears the selection flags and progress, and marks it
        // deleted with state 6. It is then removed from all three lists and published, so
        // observers see the deletion.
        for (video in tasks) {
            // 取消协程
            video.job?.cancel()
            video.checked = false
            video.showCheck = false
            video.progress = 0
            video.downState = 6

            if (waitingTasks.contains(video)) {
                LogCat.e("移除等待中任务")
                waitingTasks.remove(video)
            }
            if (downloadingTasks.contains(video)) {
                LogCat.e("移除下载中任务")
                downloadingTasks.remove(video)
            }
            if (allTasks.contains(video)) {
                LogCat.e("移除总数据")
                allTasks.remove(video)
            }

            // The task is published before the storage cleanup runs, so the notification does not
            // wait on file or database work.
            videoLiveData.value = video

            // Files and database rows are removed on a separate thread, children first: each
            // series' parse rows, then the series rows, then the video row by id.
            // BoxStoreHolder.boxStore!! throws inside this thread if the store is null.
            object : Thread() {
                override fun run() {
                    // savePath is empty for a task that was never started, so no files are touched
                    // then.
                    if (video.savePath.isNotEmpty() && File(video.savePath).deleteRecursively()) {
                        LogCat.e("删除----" + video.title)
                    }
                    val sourceList = video.dbSourceList
                    for (dbSeries in sourceList) {
                        BoxStoreHolder.boxStore!!.boxFor(DBParse::class.java)
                            .remove(dbSeries.dbParseList)
                    }
                    BoxStoreHolder.boxStore!!.boxFor(DBSeries::class.java)
                        .remove(video.dbSourceList)
                    BoxStoreHolder.boxStore!!.boxFor(DBDownVideo::class.java)
                        .remove(video.id)
                    LogCat.e("正在删除下载的数据库：" + video.title + "-" + video.seriesName)
                }
            }.start()
        }
    }

    /**
     * 尝试启动下一个等待中的任务
     */
    @JvmStatic
    fun startNextWaitingTask(oldTask: DBDownVideo) {
        // 移除正在下载的旧任务
        val removed = downloadingTasks.find { it.taskId == oldTask.taskId }
        // The task is matched by taskId rather than by identity, so another DBDownVideo instance
        // for the same task is still removed.
        removed?.let { downloadingTasks.remove(it) }

        LogCat.e("等待中的任务个数：" + waitingTasks.size)
        // 取队列中第一个任务继续执行
        val next = waitingTasks.poll()
        if (next != null) {
            // downloadingTasks has just lost the old task, so with isOpen true enqueueTask
            // normally starts this one at once instead of queueing it.
            enqueueTask(next, true)
        }
    }

    /**
     * 启动下载任务：解析播放地址后下载
     */
    fun startDownLoad(task: DBDownVideo) {
        // task.job is replaced on every retry, because each call to startDownLoad opens a new
        // scope. The cancel at the end of the source list and deleteTasks both act on the latest
        // one.
        task.job = scope {
            task.apply {
                // The directory is named after the task id under Play.downloadPath. Once set, it
                // is kept across retries.
                if (savePath.isEmpty()) {
                    val mPath = "${Play.downloadPath}/$id"
                    val dir = File(mPath)
                    if (!dir.exists()) {
                        // 创建任务的下载目录
                        dir.mkdirs()
                    }
                    savePath = dir.absolutePath
                }
                // The counters are cleared on each attempt, so progress from a failed source does
                // not carry over.
                progress = 0
                currentCount = 0
                totalCount = 0
                downState = 1  // 下载中
                LogCat.e("开始下载：$title--$seriesName--$sourceIndex--${dbSourceList.size}--$parseIndex")
                if (sourceIndex < dbSourceList.size) {
                    val dbSeries = dbSourceList[sourceIndex]
                    val m3u8api = dbSeries.m3u8api
                    if (m3u8api != null) {
                        // 带上参数
                        val json = Gson().toJson(M3u8Data(dbSeries.timestamp ?: 0L, dbSeries.seriesUrl))
                        App.instance
                        val api = m3u8api +
                                URLEncoder.encode(
                                    Cipher.encrypt(json, Api.jKey), StandardCharsets.UTF_8.toString()
                                ) + "&version=196&clientname=yangcong"
                        // parseSniffBean resolves the address and reports whether it is an m3u8
                        // stream. The series referer is then added to the headers used by the
                        // download requests.
                        val headerData = with(LocalProxyManager) { api.parseSniffBean() }
                        headerData.header["Referer"] = dbSeries.referer
                        // The cursor moves to the next source before downloading, so a restart
                        // after a failure tries another source instead of this one.
                        parseIndex = 0
                        sourceIndex++
                        if (headerData.url.isNotEmpty()) {
                            if (headerData.isM3u8) {
                                downloadM3u8(this@scope, task, headerData)
                            } else {
                                downloadMp4(this@scope, task, headerData)
                            }
                        } else {
                            // 没解析到数据 切换下一个
                            startDownLoad(task)
                        }
                    } else if (dbSeries.dbParseList.isEmpty() || dbSeries.seriesUrl.contains("hxmp4.com") || dbSeries.seriesUrl.contains(
                            "hxm3u8.com"
                        )
                    ) {
                        // 没有解析列表或是直链，直接嗅探地址
                        parseIndex = dbSeries.dbParseList.size
                        val headerData = with(LocalProxyManager) { dbSeries.seriesUrl.parseSniffBean() }
                        headerData.header["Referer"] = dbSeries.referer
                        parseIndex = 0
                        sourceIndex++
                        if (headerData.url.isNotEmpty()) {
                            if (headerData.isM3u8) {
                                downloadM3u8(this@scope, task, headerData)
                            } else {
                                downloadMp4(this@scope, task, headerData)
                            }
                        } else {
                            // 没解析到数据 切换下一个
                            startDownLoad(task)
                        }
                    } else if (parseIndex < dbSeries.dbParseList.size) {
                        val dbParse = dbSeries.dbParseList[parseIndex]
                        // This is advanced before the request, so a failed request or a response
                        // without play_prop falls through to the next line on the restart.
                        parseIndex++
                        // 获取解析接口需要的请求头
                        val newHeaders = ArrayList<Parse.Header>()
                        // Request headers come from the Api.parseList entry whose play_key
                        // contains this line's key. When no entry matches, a User-Agent is chosen
                        // from the series address.
                        val play_key = dbParse.play_key
                        if (play_key != null) {
                            Api.parseList.find { item ->
                                item.play_key.contains(play_key)
                            }?.let { item -> newHeaders.addAll(item.apiheaders) }
                        }

                        // 开始解析
                        val jsonObject = JSONObject(Get<String>(dbParse.parse_url + dbSeries.seriesUrl) {
                            if (newHeaders.isNotEmpty()) {
                                for (header in newHeaders) {
                                    addHeader(header.name, header.value)
                                }
                            } else if (dbSeries.seriesUrl.contains("mgtv")) {
                                setHeader("User-Agent", "Dalvik/2.1.0 (Linux; U; Android 7.1.2; SM-N976N Build/QP1A.190711.020)")
                            } else if (dbSeries.seriesUrl.contains("bilibili")) {
                                setHeader(
                                    "User-Agent",
                                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/106.0.0.0 Safari/537.36"
                                )
                                setHeader("Referer", "https://www.bilibili.com/")
                            } else {
                                setHeader(
                                    "User-Agent",
                                    "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/107.0.0.0"
                                )
                            }
                        }.await())
                        var newObject = jsonObject
                        // For these two keys the response holds an encrypted "data" string. It is
                        // decrypted with Api.jKey into the object that carries the play address.
                        if (dbParse.play_key == "livetv" || dbParse.play_key == "wj") {
                            // 加密的接口需要解密数据
                            App.instance
                            newObject = JSONObject(
                                Cipher.decrypt(jsonObject.getString("data"), Api.jKey)
                            )
                        }
                        if (newObject.has(dbParse.play_prop)) {
                            val sniffBean = SniffBean()
                            sniffBean.url = newObject.getString(dbParse.play_prop)
                            // A type of hls or m3u8 means a stream, and any other type falls back
                            // to checking the URL. For example, /v/a.M3U8?t=1 is lowercased and,
                            // cut at "?", ends with .m3u8, so it counts as m3u8. With no type
                            // field, the address is sniffed instead.
                            sniffBean.isM3u8 =
                                if (newObject.has("type")) {
                                    val type = newObject.getString("type").lowercase(Locale.ROOT)
                                    if (type != "hls" && type != "m3u8") {
                                        val url = sniffBean.url.lowercase(Locale.ROOT)
                                        url.endsWith(".m3u8") || url.split("?")[0].endsWith(".m3u8")
                                    } else {
                                        true
                                    }
                                } else {
                                    with(LocalProxyManager) { sniffBean.url.parseSniffBean() }.isM3u8
                                }
                            // For lines with redirect set to 1, the address is requested once with
                            // the same headers, and a 302 Location header replaces it. Any other
                            // status keeps the original URL.
                            if (dbParse.redirect == 1) {
                                val response = Get<Response>(sniffBean.url) {
                                    if (newHeaders.isNotEmpty()) {
                                        for (header in newHeaders) {
                                            addHeader(header.name, header.value)
                                        }
                                    } else if (dbSeries.seriesUrl.contains("mgtv")) {
                                        setHeader("User-Agent", "Dalvik/2.1.0 (Linux; U; Android 7.1.2; SM-N976N Build/QP1A.190711.020)")
                                    } else if (dbSeries.seriesUrl.contains("bilibili")) {
                                        setHeader(
                                            "User-Agent",
                                            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/106.0.0.0 Safari/537.36"
                                        )
                                        setHeader("Referer", "https://www.bilibili.com/")
                                    } else {
                                        setHeader(
                                            "User-Agent",
                                            "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/107.0.0.0"
                                        )
                                    }
                                }.await()
                                if (response.code == 302) {
                                    val location = response.headers["location"]
                                    if (location != null) {
                                        sniffBean.url = location
                                    }
                                }
                                // Only the header is used and the body is never read, so the
                                // response is closed here to release the connection.
                                response.close()
                                LogCat.e("重定向：$sniffBean")
                            }
                            LogCat.e("解析成功：$sniffBean")
                            if (sniffBean.isM3u8) {
                                downloadM3u8(this@scope, task, sniffBean)
                            } else {
                                downloadMp4(this@scope, task, sniffBean)
                            }
                        } else {
                            // A missing play_prop field means this line failed. The restart tries
                            // the next parse line, since parseIndex was already advanced.
                            LogCat.e("换线路：$title--$seriesName")
                            startDownLoad(task)
                        }
                    } else {
                        // 当前源的线路都失败，换下一个源
                        parseIndex = 0
                        sourceIndex++
                        LogCat.e("换源：$title--$seriesName")
                        startDownLoad(task)
                    }
                } else {
                    // All sources are spent: the task is stored as failed (5) with its cursor
                    // rewound. Its own job is then cancelled, so the finally handler moves on to
                    // the next waiting task.
                    downState = 5
                    sourceIndex = 0
                    parseIndex = 0
                    saveAndNotify(task)
                    task.job?.cancel()
                    LogCat.e("源用完,下载失败：" + title + "--" + seriesName)
                }
            }
        }.finally { e ->
            if (e != null) {
                // A cancellation is recognised from the exception text; the task is released and
                // the next waiting one starts.
                if (e.toString().contains("JobCancellationException") && e.toString().contains("cancelled")) {
                    LogCat.e("取消下载开始下一个：" + e + "--" + task.title)
                    // 取消时尝试启动下一个任务
                    startNextWaitingTask(task)
                } else {
                    // Any other error marks the task failed, deletes its partial files and
                    // retries. The cursor is not reset, so the retry continues with the next
                    // untried source or parse line.
                    task.downState = 5
                    task.currentCount = 0
                    task.progress = 0
                    task.totalCount = 0
                    // 删除已下载的文件后重新下载
                    File(task.savePath).deleteRecursively()
                    LogCat.e("下载失败：" + e + "--" + task.title)
                    startDownLoad(task)
                }
            }
            // This check runs only when the scope ends without an error. Because the mp4 and
            // segment coroutines are children of this scope, that happens after they finish.
            if (task.downState == 7 && e == null) {
                LogCat.e("下载完成开始下一个:" + task.title)
                startNextWaitingTask(task)
            }
        }
    }

    /**
     * 将新的下载任务加入队列，并按需启动
     */
    fun enqueueTask(task: DBDownVideo, isOpen: Boolean) {
        LogCat.e("加入等待----$task---$isOpen")
        if (isOpen) {
            App.instance.ensureDownVideoServiceRunning()
        }
        // Any earlier waiting entry with the same taskId is dropped first, so re-enqueueing a task
        // never leaves it in the queue twice.
        val removed = waitingTasks.find { it.taskId == task.taskId }
        removed?.let { waitingTasks.remove(it) }
        LogCat.e("下载：" + downloadingTasks.size)
        // At most one task downloads at a time. With isOpen false the task is always queued, even
        // when nothing is downloading.
        if (downloadingTasks.size < 1 && isOpen) {
            // 直接执行下载
            task.downState = 0
            saveAndNotify(task)
            LogCat.e("加入等待--开始下载：" + task.title + "--" + task.seriesName)
            downloadingTasks.add(task)
            startDownLoad(task)
        } else {
            // 加入等待队列
            LogCat.e("加入等待：" + task.title + '-' + task.seriesName)
            // State 2 marks a task that is waiting in the queue.
            task.downState = 2
            saveAndNotify(task)
            waitingTasks.offer(task)
        }
    }

    /**
     * 保存任务到数据库并通知界面
     */
    fun saveAndNotify(video: DBDownVideo) {
        // Every state change goes through here, so the database and the observers see the same
        // values.
        BoxStoreHolder.saveDownVideo(video)
        videoLiveData.value = video
    }

    /**
     * 下载MP4视频
     */
    @JvmStatic
    fun downloadMp4(infoApi: CoroutineScope, video: DBDownVideo, sniffBean: SniffBean) {
        // The download is launched as a child of the given scope, so its errors and its completion
        // reach startDownLoad's finally handler.
        infoApi.launch {
            LogCat.e("下载mp4：${video.title}--${video.seriesName}-${sniffBean.url}")
            val file = Get<File>(sniffBean.url) {
                setDownloadDir(getFilePath(video.savePath, "${video.seriesPos}.mp4"))
                addDownloadListener(object : ProgressListener() {
                    override fun onProgress(p: Progress) {
                        // Each progress callback launches a coroutine in the download's scope,
                        // which stores and publishes the new progress.
                        this@launch.launch {
                            video.downState = 0
                            video.progress = p.progress()
                            saveAndNotify(video)
                        }
                    }
                })
            }.await()
            // This line is reached only when the await returns a file; an error goes to the
            // finally handler instead.
            video.downState = 7    // 下载完成
            video.localUrl = file.absolutePath
            saveAndNotify(video)
        }
    }

    /**
     * 下载M3U8视频
     */
    @JvmStatic
    fun downloadM3u8(infoApi: CoroutineScope, video: DBDownVideo, sniffBean: SniffBean) {
        infoApi.launch {
            LogCat.e("下载m3u8：${video.title}--${video.seriesName}-${sniffBean.url}")
            // The playlist is fetched and parsed on an IO thread, and segmentCount gives the
            // number of segments to fetch.
            val m3U8Info =
                withIO {
                    M3U8Utils.parseNetworkM3u8Info(sniffBean, 0, sniffBean.header)
                }
            video.totalCount = m3U8Info.segmentCount
            // An empty playlist counts as a failure of this address, so the next source or parse
            // line is tried.
            if (video.totalCount == 0L) {
                startDownLoad(video)
            } else {
                video.downState = 0 // 开始下载
                // threadCount chains are started. Each chain fetches one segment and then claims
                // the next, so at most threadCount segments download at once.
                for (i: Int in 0 until threadCount) {
                    downloadSegment(infoApi, video, m3U8Info, sniffBean.header)
                }
            }
        }
    }

    /**
     * 下载单个分片
     */
    fun downloadSegment(
        scope: CoroutineScope,
        video: DBDownVideo,
        m3u8: M3U8Playlist,
        header: Map<String, String>
    ) {
        video.downState = 0
        // A chain that starts after every index has been claimed does nothing. This is why fewer
        // than threadCount chains run when the playlist is short.
        if (video.currentCount >= video.totalCount) return
        // The index is claimed and currentCount advanced before the coroutine is launched, so the
        // next chain started in the loop takes the next segment.
        val segmentIndex =
            m3u8.segments[video.currentCount.toInt()]
        val downloadPath = getFilePath(video.savePath, segmentIndex.tsName)
        val segmentFile = File(downloadPath)
        video.currentCount += 1
        scope.launch {
            // Segments already on disk are skipped, so a retry into the same savePath reuses them.
            if (!segmentFile.exists()) {
                withIO {
                    Get<File>(M3U8Utils.signUrl(segmentIndex.url, m3u8.uycut, m3u8.expireTime)) {
                        for ((key, value) in header) {
                            setHeader(key, value)
                        }
                        setDownloadDir(downloadPath)
                    }.await()
                }
            }
            // Progress follows claimed segments, not finished ones: with 10 segments and
            // currentCount 5 it is 50. It is stored only when it grows.
            val percent = (video.currentCount * 1.0f * 100 / video.totalCount).toInt()
            if (video.currentCount < video.totalCount) {
                if (video.progress < percent) {
                    video.progress = percent
                    saveAndNotify(video)
                }
                downloadSegment(scope, video, m3u8, header)
            } else {
                // Once totalCount is reached, currentCount no longer counts segments. Each
                // chain's last coroutine adds one here: min(threadCount, totalCount) chains run.
                video.currentCount += 1
                // 所有并发的分片协程都结束后才生成本地播放列表
                if (video.currentCount >= video.totalCount + minOf(threadCount.toLong(), video.totalCount)) {
                    // Example: with totalCount 10 and threadCount 3, the three chain ends raise
                    // currentCount from 10 to 13, so the playlist is written once, when the last
                    // chain finishes. With totalCount 2, only two chains run and the target is 4.
                    video.localUrl = getFilePath(video.savePath, "${video.seriesPos}.m3u8")
                    // The local playlist is written next to the segments and stored as localUrl,
                    // so the download can be played from disk.
                    M3U8Utils.writePlaylist(video.localUrl, m3u8)
                    video.downState = 7    // 下载完成
                    video.progress = 100
                    saveAndNotify(video)
                    LogCat.e("下载完成：" + video.title + "--" + video.seriesName)
                }
            }
        }
    }

    /**
     * Joins the directory and the name with a single "/", exactly as given.
     */
    fun getFilePath(dir: String, name: String): String {
        return "$dir/$name"
    }

}
