/*
 * Keeps the app's persisted settings and builds its API URLs. Each var delegated to serial is
 * saved in the serialize library's store and reads back its given default when nothing is stored.
 * The URL members prefix fixed paths with the first entry of hostList, so hostList must be filled
 * before any of them is read. isAdDue combines dTime, oldDownTime, mgTime and EasyAd.adSwitch,
 * using isNotSameDay for the calendar check.
 */
package com.video.cotton.model

import com.drake.logcat.LogCat
import com.drake.serialize.serialize.serial
import com.easyads.EasyAd
import com.video.cotton.bean.ConfigData
import com.video.cotton.bean.Parse
import com.video.cotton.bean.Userinfo
import java.util.Calendar
import java.util.Date

/**
 * 网络请求接口
 */
object Api {
    /** The domain sources; the system property app.domainHosts (comma-separated) overrides them. */
    val domainHosts: List<String> get() = System.getProperty("app.domainHosts")?.split(',') ?: defaultDomainHosts

    /**
     * Used only when the app.domainHosts system property is absent; a set property replaces this
     * whole list.
     */
    private val defaultDomainHosts = listOf(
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
    var hostList: ArrayList<String> by serial(ArrayList())
    var dmHostList: ArrayList<String> by serial(ArrayList())
    var domain_up_ver by serial(0)
    var userinfo by serial(Userinfo())

    var parseList: ArrayList<Parse> by serial(ArrayList())
    var hotList: ArrayList<ConfigData.SearchHot> by serial(ArrayList())
    var jKey by serial("")
    var validity by serial(0L)
    var isDanMu by serial(false)
    var shareUrl by serial("")
    var shareCode by serial("")
    var playFirst by serial(true)
    var isPrivacy by serial(true)

    var noticeId by serial("")
    var contanct by serial("")
    var detailNotice by serial("")
    var adId by serial("YOUR_AD_APP_ID")
    var adKey by serial(0)
    var native by serial("YOUR_NATIVE_AD_ID")
    var splash by serial("YOUR_SPLASH_AD_ID")
    var interstitial by serial("YOUR_INTERSTITIAL_AD_ID")
    var banner by serial("")
    var reward by serial("YOUR_REWARD_AD_ID")
    var novelCTime by serial(0L)
    var isCsjDj by serial(false)
    var djJieSuo by serial(10)
    var djMianFei by serial(10)
    var adLookCount by serial(0)
    var dTime by serial(0L)
    var oldDownTime by serial(0L)
    var uId by serial("")

    var fTime by serial(0L)
    var oldFeedbackTime by serial(0L)
    var feedbackTime by serial(0L)
    var cgTime by serial(0L)
    var oldCgTime by serial(0L)
    var tpTime by serial(0L)
    var mgTime by serial(0L)
    var mgCurrentTime by serial(0L)
    var dmTime by serial(0L)
    var playTime by serial(0L)
    var oldPlayTime by serial(0L)
    /**
     * Returns true if any check matches, otherwise false. Example: dTime = 600, oldDownTime =
     * 1000, mgTime on an earlier day, adSwitch on and the clock at 1300 s gives 1300 - 1000 = 300
     * < 600, so true; at 1700 s, 700 is not below 600, so false.
     */
    fun isAdDue(): Boolean {
        val downTime = dTime
        val oldTime = oldDownTime
        LogCat.e("下载时间：$downTime")
        // A zero dTime short-circuits to true before any other value is read.
        if (downTime == 0L) return true
        if (!EasyAd.adSwitch) return true
        // mgTime is taken as epoch milliseconds; an mgTime from today returns true here.
        if (!isNotSameDay(Date(mgTime))) return true
        // Both sides are in seconds: the clock is divided by 1000, so oldDownTime must also be
        // stored in seconds.
        if ((System.currentTimeMillis() / 1000) - oldTime < downTime) {
            return true
        } else {
            return false
        }
    }

    // 只比较日期（忽略时分秒毫秒），与今天不同则返回 true
    fun isNotSameDay(date: Date): Boolean {
        // Both calendars use the default time zone, so the day boundary is local midnight.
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
        // Compares two midnights, so any two times on the same local day give false.
        return currentTimes != newTimes
    }

    /**
     * Throws IndexOutOfBoundsException when hostList is empty; every URL member below has the same
     * requirement.
     */
    val indexUrl: String
        get() = "${hostList.get(0)}/api/index/index"

    fun getLive(type: String) = "${hostList[0]}/api/live/list?type=$type"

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

    /**
     * Stores seconds, not milliseconds, matching the unit isAdDue uses for oldDownTime.
     */
    fun refreshOldCgTime() {
        val downTime = System.currentTimeMillis() / 1000
        oldCgTime = downTime
    }

    /**
     * Reads the token from the persisted userinfo, which holds a default Userinfo until one is
     * saved.
     */
    fun getToken2(): String {
        return userinfo.token
    }

}
