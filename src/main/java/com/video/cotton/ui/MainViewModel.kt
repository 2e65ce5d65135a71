/*
 * Loads the app's startup settings. fetchBaseApi reads a domain file from Api.domainHosts to fill
 * the API and danmaku host lists. fetchConfig then starts the network Engine on one host and loads
 * the config, moving to the next host and then the next domain source when a step fails. A loaded
 * config is copied into Api fields and the companion flags and posted to configLive, and an error
 * text is posted there once every source has failed. The other methods bind an invite code, load
 * share settings and check for updates from the first host, each reporting through its own
 * LiveData.
 */
package com.video.cotton.ui

import android.app.Application
import android.os.Build
import app.data.ApiResponseConverter
import app.data.PlainResponseConverter
import app.data.UuidUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.core.engine.Engine
import com.drake.logcat.LogCat
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.cache.CacheMode
import com.drake.net.utils.scopeLife
import com.drake.tooltip.toast
import com.easyads.EasyAd
import com.video.cotton.bean.ConfigData
import com.video.cotton.bean.DomainData
import com.video.cotton.bean.EmptyBean
import com.video.cotton.bean.ShareConfig
import com.video.cotton.bean.UpdateData
import com.video.cotton.model.Api
import java.net.URL
import okhttp3.OkHttpUtils

class MainViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * These values live in the companion object, so they are shared process-wide and outlive any
     * one ViewModel instance; fetchConfig and fetchShareConfig overwrite them.
     */
    companion object {
        var noticeEnabled: Boolean = false
        var compulsoryShareEnabled: Boolean = false
        var userShareCount: Int = 0
        var compulsoryShareCount: Int = 0
        var notice: ConfigData.Notice = ConfigData.Notice()
        /**
         * The ad flags start as true and keep that value until a config has been applied.
         */
        var plugInAdsEnabled: Boolean = true
        var openScreenAdEnabled: Boolean = true
        var duanjuPlugInAdsEnabled: Boolean = true
        var videoPlugInAdsEnabled: Boolean = true
        var tpPlugInAdsEnabled: Boolean = true
        var dmAdsEnabled: Boolean = true
        var parentInviteCode: String = ""
    }

    private val context by lazy {
        getApplication<Application>()
    }
    private val shareLive = MutableLiveData<ShareConfig>()
    private val bindLive = MutableLiveData<Boolean>()
    private val configLive = MutableLiveData<ConfigData>()
    private val updateLive = MutableLiveData<UpdateData>()

    fun bindInviteCode(code: String) {
        // An empty code returns at once: no request is sent and bindLive is not posted.
        if (code.isEmpty()) return
        scopeLife {
            // This always uses the first entry of hostList, whatever host fetchConfig ended on.
            val url = "${Api.hostList[0]}/api/user/bindinvite"
            val base = Post<EmptyBean>(url) {
                param("invitecode", code)
            }.await()
            toast("绑定成功")
            parentInviteCode = "绑定成功"
            bindLive.postValue(true)
        }.catch {
            toast(it.message.toString())
        }
    }

    /**
     * Index into Api.domainHosts. fetchBaseApi never resets it, so a later call starts from the
     * source where the last one stopped.
     */
    private var baseApiIndex = 0
    fun fetchBaseApi() {
        // Resetting hostIndex makes fetchConfig begin at the first host of the list that this
        // domain source provides.
        hostIndex = 0
        scopeLife {
            val url = "${Api.domainHosts[baseApiIndex]}/yangcong.json"
            val domainData = Get<DomainData>(url) {
                // With REQUEST_THEN_READ a failed request can fall back to a cached copy of the
                // domain file.
                setCacheMode(CacheMode.REQUEST_THEN_READ)
                converter = PlainResponseConverter()
            }.await()
            // A missing or empty list leaves the previous host list in place.
            if (!domainData.api.isNullOrEmpty()) {
                Api.hostList.clear()
                Api.hostList = domainData.api!!
            }
            if (!domainData.dmk.isNullOrEmpty()) {
                Api.dmHostList.clear()
                Api.dmHostList = domainData.dmk!!
            }
            // A missing domain_up_ver becomes 0, and fetchConfig compares the config's value
            // against it.
            Api.domain_up_ver = domainData.domain_up_ver ?: 0
            if (Api.hostList.isNotEmpty()) {
                fetchConfig()
            } else {
                // An empty host list is treated like a failed source and moves on to the next
                // domain host.
                baseApiIndex++
                if (baseApiIndex < Api.domainHosts.size) {
                    fetchBaseApi()
                } else {
                    configLive.postValue(ConfigData(errorMsg = "Api error"))
                }
            }
        }.catch {
            // For example, with two domain hosts, failures at index 0 and then at 1 raise the
            // index to 2, which is not below 2, so the error text is posted to configLive.
            baseApiIndex++
            if (baseApiIndex < Api.domainHosts.size) {
                fetchBaseApi()
            } else {
                configLive.postValue(ConfigData(errorMsg = it.toString()))
            }
        }
    }

    /**
     * When the hosts of one domain source are all dead or its lists are out of date, the next
     * source is loaded; after the last one the error reaches configLive.
     */
    private fun nextDomainSource(msg: String) {
        baseApiIndex++
        if (baseApiIndex < Api.domainHosts.size) {
            fetchBaseApi()
        } else {
            configLive.postValue(ConfigData(errorMsg = msg))
        }
    }

    /**
     * Index of the host in Api.hostList for the current config attempt, and also the host
     * Engine.start is given.
     */
    private var hostIndex = 0
    fun fetchConfig() {
        scopeLife {
            // The uuid is read once per attempt and sent as a header on requests.
            val deviceId = UuidUtils.getUuid(context)
            Engine.start(getApplication<Application>(), Api.hostList[hostIndex], Api.hostList, Api.dmHostList, ApiResponseConverter()) {
                val url: URL = URL(httpUrl.toString())
                // A User-Agent set by the caller is kept; the browser-style value is added only
                // when none is present.
                if (OkHttpUtils.headers(okHttpRequest).get("User-Agent") == null) {
                    setHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; ${Build.BRAND}-vid) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/99.0.4844.51 Safari/537.36")
                }
                setHeader("uuid", deviceId)
                setHeader("token", Api.getToken2())
                // The match is a substring test of the full URL against every API and danmaku
                // host.
                val host = (Api.hostList.any { url.toString().contains(it) } || Api.dmHostList.any { url.toString().contains(it) })
                // Requests to the app's own hosts carry the client name and version
                if (host && !url.toString().contains("clientname") && !url.path.endsWith("m3u8", ignoreCase = true) && !url.path.endsWith("mp4", ignoreCase = true)) {
                    // URLs that already contain clientname are skipped, so the pair is never added
                    // twice. Paths ending in m3u8 or mp4, in any letter case, are left as they
                    // are.
                    httpUrl.addQueryParameter("clientname", "yangcong")
                    httpUrl.addQueryParameter("version", "196")
                }
            }
            val url = "${Api.hostList[hostIndex]}/api/common/config"
            val body = Get<ConfigData>(url) {
                setCacheMode(CacheMode.REQUEST_THEN_READ)
                converter = PlainResponseConverter()
            }.await()
            // A config whose domain_up_ver differs from the one in the domain file loads the next
            // domain source, and none of its values are applied.
            if (Api.domain_up_ver != body.domain_up_ver) {
                nextDomainSource("domain_up_ver")
            } else {
                Api.isDanMu = body.danmu_status == 1
                Api.contanct = body.contactus
                Api.detailNotice = body.vod_detail_notice
                Api.parseList = body.parsing
                Api.dTime = body.motivate.motivate_down_time.toLong()
                Api.oldFeedbackTime = body.motivate.motivate_feedback_time.toLong()
                Api.playTime = body.motivate.motivate_game_time.toLong()
                Api.feedbackTime = body.motivate.motivate_feedback_time.toLong()
                Api.novelCTime = body.adscofnig.push_novelcartoon_time
                // notice_status is compared as the string "1".
                noticeEnabled = body.notice.notice_status == "1"
                notice = body.notice
                // Every ad flag below needs both its own value above 0 and this master switch. For
                // example, all_ad_switch 0 with plug_in_ads 1 gives plugInAdsEnabled false.
                EasyAd.adSwitch = body.adscofnig.all_ad_switch > 0
                plugInAdsEnabled = body.adscofnig.plug_in_ads > 0 && EasyAd.adSwitch
                openScreenAdEnabled = body.adscofnig.openscreen_ad_switch > 0 && EasyAd.adSwitch
                duanjuPlugInAdsEnabled = body.adscofnig.duanju_plug_in_ads > 0 && EasyAd.adSwitch
                videoPlugInAdsEnabled = body.adscofnig.video_plug_in_ads > 0 && EasyAd.adSwitch
                tpPlugInAdsEnabled = body.adscofnig.tp_plug_in_ads > 0 && EasyAd.adSwitch
                dmAdsEnabled = body.adscofnig.dm_ads_switch > 0 && EasyAd.adSwitch
                Api.isCsjDj = body.adscofnig.csj_duanju_switch > 0
                Api.adKey = body.adscofnig.duanju_jiesuo
                Api.djJieSuo = body.adscofnig.duanju_mianfei
                Api.validity = body.distributor.validity
                Api.jKey = body.distributor.data
                Api.hotList = body.search_hot
                // configLive is posted only after every Api field and flag above has been set.
                configLive.postValue(body)
            }
        }.catch {
            // On failure the next host is tried. After the last one, the next domain source is
            // loaded, which resets hostIndex to 0.
            hostIndex++
            LogCat.e("错误：$it")
            // For example, with three hosts, failures at indexes 0, 1 and 2 raise hostIndex to 3,
            // which is not below 3, so the next domain source is loaded.
            if (hostIndex < Api.hostList.size) {
                fetchConfig()
            } else {
                nextDomainSource(it.toString())
            }
        }
    }

    fun getBindLive(): MutableLiveData<Boolean> {
        return bindLive
    }

    fun getConfigLive(): MutableLiveData<ConfigData> {
        return configLive
    }

    fun getShareLive(): MutableLiveData<ShareConfig> {
        return shareLive
    }

    fun fetchShareConfig() {
        scopeLife {
            val url = "${Api.hostList[0]}/api/common/shareconfig"
            val body = Get<ShareConfig>(url).await()
            // The share code is exposed through Api.shareCode only while compulsory sharing is on;
            // otherwise it is cleared to an empty string.
            compulsoryShareEnabled = body.compulsory_share_switch > 0
            userShareCount = body.user_share_count
            compulsoryShareCount = body.compulsory_share_count
            parentInviteCode = body.parent_invite_code
            if (compulsoryShareEnabled) {
                Api.shareCode = body.user_invite_code
            } else {
                Api.shareCode = ""
            }
            shareLive.postValue(body)
        }
    }

    fun getUpdateLive(): MutableLiveData<UpdateData> {
        return updateLive
    }

    fun checkUpdate(showToast: Boolean = false) {
        scopeLife {
            val url = "${Api.hostList[0]}/api/common/version"
            val body = Get<UpdateData>(url) {
                setCacheMode(CacheMode.WRITE)
            }.await()
            // The download page of the update is the address the app shares.
            Api.shareUrl = body.other_url
            // An update is posted only when the server version differs from 196 and now_uopdate is
            // 2. For example, version 197 with now_uopdate 1 posts nothing and only shows the
            // toast if showToast is true.
            if (196 != body.version_num.toInt() && body.now_uopdate == 2) {
                updateLive.postValue(body)
            } else {
                if (showToast) {
                    toast("已经是最新版本")
                }
            }
        }
    }
}
