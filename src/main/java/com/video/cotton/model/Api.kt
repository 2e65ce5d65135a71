package com.video.cotton.model

import com.drake.logcat.LogCat
import com.easyads.EasyAd
import com.video.cotton.bean.Userinfo
import java.util.Calendar
import java.util.Date
import serialize.SerialDelegate

/**
 * 网络请求接口
 */
object Api {
    val domainHosts = listOf(
        "http://domain.alpha.example",
        "http://domain.beta.example",
        "http://domain1.alpha.example",
        "http://domain2.alpha.example",
        "http://domain3.alpha.example",
        "http://domain1.beta.example",
        "http://domain2.beta.example",
        "http://domain3.beta.example",
        "http://domain4.beta.example",
        "http://domain5.beta.example",
        "http://domain6.beta.example",
        "http://domain7.beta.example",
        "http://domain8.beta.example",
        "http://domain9.beta.example",
        "http://domain10.beta.example"
    )
    var hostList: ArrayList<String> by SerialDelegate(ArrayList(), ArrayList::class.java as Class<ArrayList<String>>, { null }, null)
    var dmHostList: ArrayList<String> by SerialDelegate(ArrayList(), ArrayList::class.java as Class<ArrayList<String>>, { null }, null)
    var domain_up_ver by SerialDelegate(0, Int::class.javaObjectType, { null }, null)
    var userinfo by SerialDelegate(Userinfo(), Userinfo::class.java, { null }, null)

    var parseList: ArrayList<String> by SerialDelegate(ArrayList(), ArrayList::class.java as Class<ArrayList<String>>, { null }, null)
    var hotList: ArrayList<String> by SerialDelegate(ArrayList(), ArrayList::class.java as Class<ArrayList<String>>, { null }, null)
    var jKey by SerialDelegate("", String::class.java, { null }, null)
    var validity by SerialDelegate(0L, Long::class.javaObjectType, { null }, null)
    var isDanMu by SerialDelegate(false, Boolean::class.javaObjectType, { null }, null)
    var shareUrl by SerialDelegate("", String::class.java, { null }, null)
    var shareCode by SerialDelegate("", String::class.java, { null }, null)
    var playFirst by SerialDelegate(true, Boolean::class.javaObjectType, { null }, null)
    var isPrivacy by SerialDelegate(false, Boolean::class.javaObjectType, { null }, null)

    var noticeId by SerialDelegate("", String::class.java, { null }, null)
    var contanct by SerialDelegate("", String::class.java, { null }, null)
    var detailNotice by SerialDelegate("", String::class.java, { null }, null)
    var adId by SerialDelegate("YOUR_AD_APP_ID", String::class.java, { null }, null)
    var adKey by SerialDelegate("", String::class.java, { null }, null)
    var native by SerialDelegate("YOUR_NATIVE_AD_ID", String::class.java, { null }, null)
    var splash by SerialDelegate("YOUR_SPLASH_AD_ID", String::class.java, { null }, null)
    var interstitial by SerialDelegate("YOUR_INTERSTITIAL_AD_ID", String::class.java, { null }, null)
    var banner by SerialDelegate("", String::class.java, { null }, null)
    var reward by SerialDelegate("YOUR_REWARD_AD_ID", String::class.java, { null }, null)
    var novelCTime by SerialDelegate(0L, Long::class.javaObjectType, { null }, null)
    var isCsjDj by SerialDelegate(false, Boolean::class.javaObjectType, { null }, null)
    var djJieSuo by SerialDelegate(10, Int::class.javaObjectType, { null }, null)
    var djMianFei by SerialDelegate(10, Int::class.javaObjectType, { null }, null)
    var adLookCount by SerialDelegate(0, Int::class.javaObjectType, { null }, null)
    var dTime by SerialDelegate(0L, Long::class.javaObjectType, { null }, null)
    var oldDownTime by SerialDelegate(0L, Long::class.javaObjectType, { null }, null)
    var uId by SerialDelegate("", String::class.java, { null }, null)

    var fTime by SerialDelegate(0L, Long::class.javaObjectType, { null }, null)
    var oldFeedbackTime by SerialDelegate(0L, Long::class.javaObjectType, { null }, null)
    var cgTime by SerialDelegate(0L, Long::class.javaObjectType, { null }, null)
    var oldCgTime by SerialDelegate(0L, Long::class.javaObjectType, { null }, null)
    var tpTime by SerialDelegate(0L, Long::class.javaObjectType, { null }, null)
    var mgTime by SerialDelegate(0L, Long::class.javaObjectType, { null }, null)
    var mgCurrentTime by SerialDelegate(0L, Long::class.javaObjectType, { null }, null)
    var dmTime by SerialDelegate(0L, Long::class.javaObjectType, { null }, null)
    var playTime by SerialDelegate(0L, Long::class.javaObjectType, { null }, null)
    var oldPlayTime by SerialDelegate(0L, Long::class.javaObjectType, { null }, null)
    fun isAdDue(): Boolean {
        val downTime = dTime
        val oldTime = oldDownTime
        LogCat.c("下载时间：$downTime")
        if (downTime == 0L) return true
        if (!EasyAd.a.a()) return true
        if (!isNotSameDay(Date(mgTime))) return true
        if ((System.currentTimeMillis() / 1000) - oldTime < downTime) {
            return true
        } else {
            return false
        }
    }

    // 只比较日期（忽略时分秒毫秒），与今天不同则返回 true
    fun isNotSameDay(date: Date): Boolean {
        val currentDate = Calendar.getInstance()
        currentDate.time = Date(System.currentTimeMillis())
        currentDate.set(Calendar.HOUR_OF_DAY, 0)
        currentDate.set(Calendar.MINUTE, 0)
        currentDate.set(Calendar.SECOND, 0)
        currentDate.set(Calendar.MILLISECOND, 0)
        val currentTimes = currentDate.time
        val newDate = Calendar.getInstance()
        newDate.time = date
        newDate.set(Calendar.HOUR_OF_DAY, 0)
        newDate.set(Calendar.MINUTE, 0)
        newDate.set(Calendar.SECOND, 0)
        newDate.set(Calendar.MILLISECOND, 0)
        val newTimes = newDate.time
        return currentTimes != newTimes
    }

    val indexUrl: String
        get() = "${hostList.get(0)}/api/index/index"

    val detailUrl: String
        get() = "${hostList.get(0)}/api/index/detail"

    val playLogUrl: String
        get() = "${hostList.get(0)}/api/userlog/getplaylog"

    val collectUrl: String
        get() = "${hostList.get(0)}/api/userlog/getcollect"

    val feedbackUrl: String
        get() = "${hostList.get(0)}/api/common/feedback"

    val delCollectUrl: String
        get() = "${hostList.get(0)}/api/userlog/delcollect"

    fun refreshOldCgTime() {
        val downTime = System.currentTimeMillis() / 1000
        oldCgTime = downTime
    }

    fun getToken2(): String {
        return userinfo.token
    }

}
