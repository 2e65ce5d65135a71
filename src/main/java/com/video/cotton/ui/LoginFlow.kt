/*
 * Logs in, stores the returned user info, then fetches the server play history and favourites and
 * merges them with local ObjectBox records. A failed history or favourites fetch is treated as an
 * empty list. When a server list is empty, every matching local record is re-saved with type 2 and
 * false. Otherwise each server entry with no local record of the same video id is saved as a new
 * type 1 record with true. Api.userinfo is assigned before the other two requests are created.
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

suspend fun CoroutineScope.loginFlow(account: String, password: String) {
    val registerLogin = Post<RegisterLoginBean>(
        "${Api.hostList[0]}/api/user/login"
    ){
        param("account", account)
        param("password", password)
    }.await()
    Api.userinfo = registerLogin.userinfo

    // Both requests are started before either is awaited, so they are in flight together.
    val playRecordDeferred = Get<RecordData>(
        Api.playLogUrl
    ){
        param("page", "all")
    }
    val collectDeferred = Get<CollectData>(
        Api.collectUrl
    ){
        param("page", "all")
    }

    val playRecord = try {
        playRecordDeferred.await()
    } catch (e: Exception) {
        RecordData()
    }

    val collect = try {
        collectDeferred.await()
    } catch (e: Exception) {
        CollectData()
    }

    //获取本地历史
    val localRecords = BoxStoreHolder.boxStore!!.boxFor(DBVideoData::class.java)
        .query {
            equal(DBVideoData_.isRecord, true)
            orderDesc(DBVideoData_.createTime)
        }.find()
    if (playRecord.isEmpty()) {
        localRecords.forEach {
            it.type = 2
            BoxStoreHolder.saveVideoData(it,false)
        }
    }else{
        playRecord.forEach { server ->
            if (localRecords.find { it.videoId == server.vod_id } == null) {
                BoxStoreHolder.saveVideoData(DBVideoData().apply {
                    videoId = server.vod_id
                    title = server.vod_name
                    pic = server.vod_pic
                    seriesName = server.plot_name
                    type = 1
                    isRecord = true
                    // An empty string becomes 0, but a non-numeric string would throw
                    // NumberFormatException and abort the rest of the sync.
                    duration = server.play_ratio.ifEmpty { "0" }.toLong()
                    playTime = server.play_time.ifEmpty { "0" }.toLong()
                    seriesIndex = server.plot_index.ifEmpty { "0" }.toInt()
                    createTime = server.create_time.ifEmpty { "0" }.toLong()
                },true)
            }
        }
    }

    //获取本地的收藏
    val localCollect = BoxStoreHolder.boxStore!!.boxFor(DBCollectData::class.java).query {
        orderDesc(DBCollectData_.createTime)
    }.find()
    if (collect.isEmpty()) {
        localCollect.forEach {
            it.type = 2
            BoxStoreHolder.saveCollectData(it,false)
        }
    }else{
        collect.forEach { server ->
            if (localCollect.find { it.videoId == server.vod_id } == null) {
                BoxStoreHolder.saveCollectData(DBCollectData().apply {
                    videoId = server.vod_id
                    title = server.vod_name
                    pic = server.vod_pic
                    blurb = server.vod_blurb
                    type = 1
                    createTime = server.create_time.ifEmpty { "0" }.toLong()
                },true)
            }
        }
    }
}
