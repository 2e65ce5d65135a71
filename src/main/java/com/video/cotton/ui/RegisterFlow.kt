/*
 * Registers an account, then merges the user's server-side play records and collections into the
 * local ObjectBox store. The register POST is awaited first and its userinfo stored in Api. Only
 * then are the record and collection GETs started, and both run concurrently. Each list is
 * reconciled the same way. An empty server list re-saves every local entry with type 2. Otherwise,
 * server items whose vod_id has no local match are inserted with type 1.
 */
package com.video.cotton.ui

import com.drake.net.Get
import com.drake.net.Post
import com.video.cotton.bean.CollectData
import com.video.cotton.bean.DBCollectData
import com.video.cotton.bean.DBCollectData_
import com.video.cotton.bean.DBVideoData
import com.video.cotton.bean.DBVideoData_
import com.video.cotton.bean.RecordData
import com.video.cotton.bean.RegisterLoginBean
import com.video.cotton.model.Api
import app.data.BoxStoreHolder
import io.objectbox.kotlin.query
import kotlinx.coroutines.CoroutineScope

/**
 * The register await is not caught, so a failed registration throws before Api.userinfo or any
 * local data is touched.
 */
internal suspend fun registerFlow(scope: CoroutineScope, account: String, password: String, inviteCode: String) {
    val registerUrl: String = Api.hostList[0] + "/api/user/register"
    val registerBean = scope.Post<RegisterLoginBean>(
        registerUrl
    ) {
        param("account", account)
        param("password", password)
        param("invitecode", inviteCode)
    }.await()
    Api.userinfo = registerBean.userinfo
    // Both requests are started before either is awaited, so they overlap instead of running one
    // after the other.
    val playRecordDeferred = scope.Get<RecordData>(Api.playLogUrl) { param("page", "all") }
    val collectDeferred = scope.Get<CollectData>(Api.collectUrl) { param("page", "all") }
    // A failed record or collect request counts as an empty list
    val responseRecord = try {
        playRecordDeferred.await()
    } catch (e: Exception) {
        RecordData()
    }
    val responseCollect = try {
        collectDeferred.await()
    } catch (e: Exception) {
        CollectData()
    }
    val videoDataList = BoxStoreHolder.boxStore!!.boxFor(DBVideoData::class.java).query {
        equal(DBVideoData_.isRecord, true)
        orderDesc(DBVideoData_.createTime)
    }.find()
    // A failed request also lands here, because its fallback is an empty list.
    if (responseRecord.isEmpty()) {
        for (video in videoDataList) {
            video.type = 2
            BoxStoreHolder.saveVideoData(video, false)
        }
    } else {
        for (recordItem in responseRecord) {
            // Matching is by videoId only, so local entries that already exist are left unchanged
            // rather than refreshed from the server.
            if (videoDataList.none { it.videoId == recordItem.vod_id }) {
                val video = DBVideoData().apply {
                    videoId = recordItem.vod_id
                    title = recordItem.vod_name
                    pic = recordItem.vod_pic
                    seriesName = recordItem.plot_name
                    type = 1
                    isRecord = true
                    // Blank numeric strings become zero, for example "" gives 0L, while a
                    // non-numeric string throws NumberFormatException, which nothing here catches.
                    duration = recordItem.play_ratio.ifEmpty { "0" }.toLong()
                    playTime = recordItem.play_time.ifEmpty { "0" }.toLong()
                    seriesIndex = recordItem.plot_index.ifEmpty { "0" }.toInt()
                    createTime = recordItem.create_time.ifEmpty { "0" }.toLong()
                }
                BoxStoreHolder.saveVideoData(video, true)
            }
        }
    }

    // Unlike the record query, this loads every collection row with no filter, newest first.
    val collectVideoList = BoxStoreHolder.boxStore!!.boxFor(DBCollectData::class.java).query {
        orderDesc(DBCollectData_.createTime)
    }.find()
    if (responseCollect.isEmpty()) {
        for (collectVideo in collectVideoList) {
            collectVideo.type = 2
            BoxStoreHolder.saveCollectData(collectVideo, false)
        }
    } else {
        for (collectItem in responseCollect) {
            if (collectVideoList.none { it.videoId == collectItem.vod_id }) {
                val collectVideo = DBCollectData().apply {
                    videoId = collectItem.vod_id
                    title = collectItem.vod_name
                    pic = collectItem.vod_pic
                    blurb = collectItem.vod_blurb
                    type = 1
                    createTime = collectItem.create_time.ifEmpty { "0" }.toLong()
                }
                collectVideo.let {
                    BoxStoreHolder.saveCollectData(it, true)
                }
            }
        }
    }
}
