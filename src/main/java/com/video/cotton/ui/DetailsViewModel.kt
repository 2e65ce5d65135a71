/*
 * Resolves a playable address for the current episode of detail and publishes it, and also keeps
 * the episode's download tasks and collection entry in step. playVideo first prefers a finished
 * download. Otherwise it builds an encrypted m3u8 request, posts the address directly, or hands
 * off to parseUrl. parseUrl queries the current parse endpoint; on a missing field, an error or no
 * parse, control returns to switchSourceOrParse, which advances parseIndex and then sourceIndex on
 * detail before calling playVideo again. The UI learns results through playUrl and changeData, and
 * detail must be filled before any of these methods run.
 */
package com.video.cotton.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.drake.net.utils.scopeNetLife
import app.data.BoxStoreHolder
import app.util.Cipher
import com.core.video.bean.SniffBean
import com.core.video.cache.LocalProxyManager
import com.core.video.videocontroller.StandardVideoController
import com.drake.logcat.LogCat
import com.drake.net.Get
import com.drake.net.NetConfig
import com.drake.net.cache.CacheMode
import com.drake.net.utils.withIO
import com.drake.net.utils.withMain
import com.drake.tooltip.toast
import com.google.gson.Gson
import com.video.cotton.App
import com.video.cotton.bean.DBCollectData
import com.video.cotton.bean.DBDownVideo
import com.video.cotton.bean.DBParse
import com.video.cotton.bean.DBSeries
import com.video.cotton.bean.DBVideoData
import com.video.cotton.bean.Detail
import com.video.cotton.bean.M3u8Data
import com.video.cotton.bean.SeriesData
import com.video.cotton.model.Api
import com.video.cotton.model.DownLoadUtils
import com.wandou.plan.xczj.R
import okhttp3.Response
import org.json.JSONObject
import util.md5Encode
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern

class DetailsViewModel(application: Application) : AndroidViewModel(application) {

    var controllerRef: WeakReference<StandardVideoController?>? = null
    /**
     * Each LiveData is created on first access; the public Lazy lets a caller test isInitialized()
     * without creating it.
     */
    val changeVideoLazy = lazy { MutableLiveData<String>() }
    val changeVideo: MutableLiveData<String> by changeVideoLazy
    val playUrlLazy = lazy { MutableLiveData<SniffBean>() }
    val playUrl: MutableLiveData<SniffBean> by playUrlLazy
    /**
     * Receives the change argument of playVideo (0 from nextSeries, 1 from a source or parse
     * switch), or 2 when detail.hasSource is false.
     */
    val changeDataLazy = lazy { MutableLiveData<Int>() }
    val changeData: MutableLiveData<Int> by changeDataLazy
    val detailsDataLazy = lazy { MutableLiveData<Detail>() }
    val detailsData: MutableLiveData<Detail> by detailsDataLazy
    var videoData = DBVideoData()
    var collectData = DBCollectData()
    var detail = Detail()
    fun removeCollect() {
        // An id above 0 marks an entry already stored in the box; otherwise there is nothing to
        // remove.
        if (collectData.id > 0) {
            BoxStoreHolder.boxStore!!.boxFor(DBCollectData::class.java).remove(collectData.id)
        }
    }

    /**
     * Clears the mark on episode number in every player long enough to have it, then deletes the
     * task whose id joins detail id and episode index, e.g. detail 42, episode 3 gives 42-3.
     */
    fun removeDownload(number: Int) {
        detail.players.forEach { player ->
            if (player.datas.size > number) {
                player.datas[number].apply {
                    downImgId = -1
                }
            }
        }
        val mCurrentVideo = DownLoadUtils.allTasks.firstOrNull {
            it.taskId == detail.id.toString() + "-" + number
        }
        mCurrentVideo?.let { DownLoadUtils.deleteTasks(listOf(it)) }

    }

    /**
     * Only the last player's episodes are scanned, and those with downImgId below 0 are queued one
     * after another on the IO dispatcher. result runs in every outcome, including no player or no
     * episode list.
     */
    suspend fun addAllDownload(result: () -> Unit) {
        val player = detail.players?.lastOrNull()
        if (player == null) {
            result()
            return
        }
        val datas = player.datas ?: run {
            result()
            return
        }
        for ((key, _) in datas.withIndex()) {
            val titleData = datas[key] as SeriesData
            if (titleData.downImgId < 0) {
                withIO {
                    addDownload(key)
                }
            }
        }
        result()
    }

    /**
     * Builds one DBDownVideo for episode number, holding a DBSeries with its parse list for each
     * player that has that episode. The series name is taken from the first such player.
     */
    suspend fun addDownload(number: Int) {
        val dbDownVideo = DBDownVideo()
        dbDownVideo.videoId = detail.id.toString()
        dbDownVideo.taskId = detail.id.toString() + "-" + number
        dbDownVideo.title = detail.title
        // A relative poster path is prefixed with the host, e.g. img/a.jpg becomes host/img/a.jpg.
        dbDownVideo.pic =
            if (detail.pic.startsWith("http")) detail.pic else {
                NetConfig.host + "/" + detail.pic
            }
        LogCat.e("图片：" + dbDownVideo.pic)
        dbDownVideo.isShort = detail.isShort
        dbDownVideo.seriesPos = number


        detail.players.forEach { player ->
            if (player.datas.size > number) {
                val titleData = player.datas[number] as SeriesData
                // Also marks the episode in the detail data, so addAllDownload skips it on a later
                // pass because downImgId is no longer below 0.
                titleData.downImgId = R.mipmap.downloading
                if (dbDownVideo.seriesName.isEmpty()) {
                    dbDownVideo.seriesName = titleData.text
                }
                val dbSeries = DBSeries(
                    seriesUrl = titleData.play_url,
                    m3u8api = titleData.m3u8api,
                    timestamp = titleData.timestamp,
                    player_kernel = player.player_kernel,
                    referer = player.referer
                )
                player.parseList.forEach { parse ->
                    dbSeries.dbParseList.add(
                        DBParse(
                            parse_url = parse.url, redirect = parse.is_redirect,
                            play_prop = parse.play_prop, play_key = parse.play_key
                        )
                    )
                }
                dbDownVideo.dbSourceList.add(dbSeries)
            }
        }
        // The task list and database are touched on the main thread. A task with the same taskId
        // is not saved or added again, but it is still enqueued with the newly built object.
        withMain {

            val mCurrentVideo = DownLoadUtils.allTasks.firstOrNull {
                it.taskId == dbDownVideo.taskId
            }
            //本地没有这部视频
            if (mCurrentVideo == null) {
                dbDownVideo.id = BoxStoreHolder.saveDownVideo(dbDownVideo)
                DownLoadUtils.allTasks.add(dbDownVideo)
            }
            //更新任务
            DownLoadUtils.enqueueTask(dbDownVideo, true)
        }
    }

    fun nextSeries(i: Int) {
        // Only when detail.nextSeries(i) returns true is the saved progress reset to zero and the
        // new current episode played with change code 0.
        if (detail.nextSeries(i)) {
            videoData.apply {
                playTime = 0
                duration = 0
                seriesIndex = detail.seriesIndex
                seriesName = detail.seriesName ?: ""

            }

            detail.curSeries.run {
                playVideo(play_url, m3u8api, timestamp, 0)
            }

        }
    }

    /**
     * A negative parseIndex means the current parse failed. In that case the next parse of the
     * same source is tried; once detail.hasParse is false, parse 0 of the next source is tried.
     * For example, source 1, parse 2 with no parse 3 moves to source 1 + 1 = 2, parse 0. A
     * negative sourceIndex keeps the current source.
     */
    fun switchSourceOrParse(sourceIndex: Int, parseIndex: Int) {
        // Deselects the old parse before the indices move, since curParse points elsewhere
        // afterwards.
        detail.curParse?.selectParse = false
        if (sourceIndex >= 0) {
            detail.sourceIndex = sourceIndex
        }
        if (parseIndex < 0) {
            detail.parseIndex = detail.parseIndex + 1
            if (!detail.hasParse) {
                detail.parseIndex = 0
                detail.sourceIndex = detail.sourceIndex + 1
                if (!detail.hasSource) {
                    changeData.postValue(2)
                    return
                }
            }
        } else {
            detail.parseIndex = parseIndex
        }
        // This is also reached when parseIndex was given directly, so an out-of-range sourceIndex
        // ends with code 2 and a toast instead of playback.
        if (detail.hasSource) {
            LogCat.e("hasSource:" + detail.hasSource + "-换源-" + detail.sourceIndex + "--" + detail.curSeries)
            detail.curSeries.run {
                playVideo(play_url, m3u8api, timestamp, 1)
            }
        } else {
            changeData.postValue(2)
            toast("全部解析失败，请反馈")
        }
    }


    fun playVideo(videoUrl: String, m3u8key: String?, timestamp: Long, change: Int) {
        changeData.postValue(change)
        //判断是否已经下载完成
        val downFile = BoxStoreHolder.findDownVideo(detail.id.toString(), detail.seriesIndex)
        val dbVideo = downFile ?: DBDownVideo()
        val sniffBean = with(LocalProxyManager) { (dbVideo.localUrl.takeIf { it.isNotEmpty() } ?: videoUrl).parseSniffBean() }
        // With an m3u8 key and no local file, the address is the key followed by the URL-encoded,
        // encrypted JSON of timestamp and videoUrl. No parse is attempted on this path.
        if (m3u8key != null && dbVideo.localUrl.isEmpty()) {
            val m3U8Data = M3u8Data(timestamp, videoUrl)
            val jsonAuth = Gson().toJson(m3U8Data)
            App.instance
            sniffBean.url = "${m3u8key}${
                URLEncoder.encode(
                    Cipher.encrypt(jsonAuth, Api.jKey),
                    StandardCharsets.UTF_8.toString()
                )
            }&version=196&clientname=yangcong"
            sniffBean.header["Referer"] = detail.curPlayer.referer
            //设置默认播放内核
            sniffBean.type = detail.curPlayer.player_kernel
            playUrl.postValue(sniffBean)

        } else {
            sniffBean.header["Referer"] = detail.curPlayer.referer
            sniffBean.isLive = detail.curPlayer.key.contains("livetv")
            sniffBean.type = detail.curPlayer.player_kernel
            // An http address outside the three listed hosts goes to parseUrl when the player has
            // parse entries; any other non-empty address is played as it is. An empty address
            // always goes to parseUrl, which receives the original videoUrl, not sniffBean.url.
            if (sniffBean.url.isNotEmpty()) {
                if (sniffBean.url.startsWith("http") && !(sniffBean.url.contains("hxmp4.com")
                            || sniffBean.url.contains("hxm3u8.com")
                            || sniffBean.url.contains("hxvods.com"))
                ) {
                    if (detail.curPlayer.parseList.isNotEmpty()) {
                        parseUrl(videoUrl, detail.curPlayer.player_kernel)
                    } else {
                        playUrl.postValue(sniffBean)
                    }
                } else {
                    playUrl.postValue(sniffBean)
                }
            } else {
                parseUrl(videoUrl, detail.curPlayer.player_kernel)
            }
        }
    }

    /**
     * Requests the current parse URL with videoUrl appended and reads the address from the field
     * named by play_prop. It then requests that address to learn where it finally leads. A missing
     * field or any exception moves on through switchSourceOrParse(-1, -1). With no current parse,
     * the next source is tried from parse 0.
     */
    fun parseUrl(videoUrl: String, player_kernel: String) {
        LogCat.e("解析1：" + videoUrl + "--" + detail.sourceIndex + "--" + detail.parseIndex + "--" + detail.curPlayer.parseList)
        detail.curParse?.let { parse ->
            scopeNetLife {
                run {
                    LogCat.e("解析2：" + parse.name + "--" + parse.url + "----" + videoUrl + "--" + detail.sourceIndex + "--" + detail.parseIndex + "--" + parse.headers + "----" + parse.apiheaders)
                    val getHeader = parse.url + videoUrl
                    val text =
                        Get<String>(getHeader) {
                            // Only writes the reply into the cache and never reads from it, so
                            // every parse call goes to the network.
                            setCacheMode(CacheMode.WRITE)
                            parse.apiheaders.forEach { header ->
                                setHeader(header.name, header.value)
                            }
                        }.await()
                    LogCat.e("解析：$text")
                    // A reply that is not JSON throws here and ends in the catch below, which
                    // moves to the next parse.
                    val json = JSONObject(text)
                    var data = json
                    //这两类解析的结果加密在 data 字段中
                    if (parse.play_key == "livetv" || parse.play_key == "wj") {
                        App.instance
                        data = JSONObject(
                            Cipher.decrypt(
                                json.getString("data"), Api.jKey
                            )
                        )
                    }
                    //没有获取到解析的地址
                    if (!data.has(parse.play_prop)) {
                        switchSourceOrParse(-1, -1)
                    } else {
                        val sniffBean = SniffBean()
                        sniffBean.isLive = parse.play_key.contains("livetv")
                        sniffBean.type = player_kernel
                        sniffBean.url = data.getString(parse.play_prop)
                        parse.headers.forEach { header ->
                            sniffBean.header[header.name] = header.value
                        }
                        // Hashing detail id and series name gives the same id each time this
                        // episode is parsed.
                        sniffBean.id = "${detail.id}-${detail.seriesName}".md5Encode()
                        // isM3u8 is computed here from the parsed address and again after the
                        // redirect below, because the final address may differ.
                        sniffBean.isM3u8 = with(LocalProxyManager) { sniffBean.url.parseSniffBean() }.isM3u8

                        LogCat.e("地址：" + sniffBean)
                        var url =
                            Get<Response>(sniffBean.url) {
                                parse.apiheaders.forEach { header ->
                                    setHeader(header.name, header.value)
                                }
                            }.await()
                        //从响应中取出跳转后的地址
                        val pattern = Pattern.compile("url=(.*?)\\}")
                        // OkHttp's Response.toString() ends with url=...}, so the match yields the
                        // address of the final request after redirects. The body is never read;
                        // closing the response releases its connection.
                        val matcher = pattern.matcher(url.toString())
                        url.close()
                        // Each match overwrites the address, so the last one wins, and no match
                        // leaves the parsed address in place.
                        while (matcher.find()) {
                            sniffBean.url = matcher.group(1) ?: sniffBean.url
                        }
                        LogCat.e("跳转地址")
                        sniffBean.isM3u8 = with(LocalProxyManager) { sniffBean.url.parseSniffBean() }.isM3u8

                        LogCat.e("获取到地址：" + sniffBean)
                        playUrl.postValue(sniffBean)
                    }
                }
            }.catch {
                // Network failures, JSON errors and a missing data field all land here.
                switchSourceOrParse(-1, -1)
            }
        } ?: run {
            // The incremented index is passed back in, and parseIndex 0 then starts the new source
            // from its first parse.
            detail.sourceIndex = detail.sourceIndex + 1
            switchSourceOrParse(detail.sourceIndex, 0)
        }
    }


}
