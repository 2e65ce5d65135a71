package com.video.cotton.ui

import ads.AdManager
import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewTreeLifecycleOwner
import cache.CacheManager
import callback.DanmuPopupCallback
import callback.WeakHolder
import cast.CastHelper
import click.ClickUtils
import com.bumptech.glide.manager.g_2
import com.core.video.bean.SendDanmuBean
import com.core.video.bean.SniffBean
import com.core.video.cache.LocalProxyManager
import com.core.video.help.PlayerInitializer
import com.core.video.videocontroller.StandardVideoController
import com.core.video.videocontroller.component.CastView
import com.core.video.videocontroller.component.CompleteView
import com.core.video.videocontroller.component.DanmuView
import com.core.video.videocontroller.component.ErrorView
import com.core.video.videocontroller.component.GestureView
import com.core.video.videocontroller.component.LiveControlView
import com.core.video.videocontroller.component.TitleView
import com.core.video.videocontroller.component.VodControlView
import com.core.video.videoplayer.player.BaseVideoView
import com.drake.logcat.LogCat
import com.drake.net.Post
import com.drake.spannable.span.ColorSpan
import com.drake.tooltip.ToastKt
import com.drake.tooltip.dialog.BubbleDialog
import com.easyads.EasyAd
import com.video.cotton.base.BaseAndroidOPiPActivity
import com.video.cotton.bean.Detail
import com.video.cotton.bean.EmptyBean
import com.video.cotton.bean.ShareConfig
import com.video.cotton.databinding.ActivityPlayBinding
import com.video.cotton.fragment.DetailsFragment
import com.video.cotton.model.Api
import com.video.cotton.weight.AdControlView
import com.video.cotton.weight.AdTipPopup
import com.video.cotton.weight.SendDmPopup
import com.video.cotton.weight.SourcePopup
import com.wandou.plan.xczj.R
import delegate.BundleDelegate
import listener.ActivityClickListener
import ui.click.PlayerEventListener
import popup.PopupOptions
import res.ResUtils
import app.data.BoxStoreHolder
import ui.text.TextUtils2
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.Date
import kotlin.reflect.KProperty

/**
 * 播放
 */
class PlayActivity : BaseAndroidOPiPActivity<ActivityPlayBinding>() {

    private val mainViewModel by lazy {
        g_2.n(this, MainViewModel::class.java)
    }
    private val detailsModel by lazy {
        g_2.n(this, DetailsViewModel::class.java)
    }
    private val danMuViewModel by lazy {
        g_2.n(this, SendDanMuViewModel::class.java)
    }

    private val fragments = ArrayList<Fragment>()
    private var videoId: String by BundleDelegate { activity: Activity?, property: KProperty<*> ->
        (activity?.intent?.getSerializableExtra(property.name) as? String) ?: ""
    }
    private val seriesPos: Int by BundleDelegate { activity: Activity?, property: KProperty<*> ->
        (activity?.intent?.getSerializableExtra(property.name) as? Int) ?: -1
    }

    private var isLive = false
    private val detailsFragment by lazy { DetailsFragment() }
    private lateinit var controller: StandardVideoController
    private var sniffBean = SniffBean()
    private var skipSniff = false
    private var adEnabled = false
    private var isShort = false
    private val adControlView by lazy {
        getAppCompatActivity().let { AdControlView(it) }
    }

    private var rewardAdLoader: AdManager? = null
    var pausedByPopup = false

    override fun initData() {
        val b = binding
        ClickUtils.throttleClick(b.f, ActivityClickListener(this, 2))
        mainViewModel.shareLive.observe(getAppCompatActivity()) {
            // Example: with user_share_count 2 and compulsory_share_count 5, it shows "推广5人" and
            // "解锁进度:2/5". When they are equal or greater, only the unlocked message is set.
            it as ShareConfig
            //还没的到进度，重复显示
            if (it.user_share_count < it.compulsory_share_count) {
                b.d.text = TextUtils2.append2(
                    TextUtils2.appendWithSpan(
                        "您需要推广", it.compulsory_share_count
                            .toString() + "人", ColorSpan(
                            ResUtils.getColor(
                                R.color.theme
                            )
                        )
                    ), "来永久解锁全部内容(需对方填写邀请码)"
                )
            }
            b.e.text = if (it.user_share_count < it.compulsory_share_count)
                TextUtils2.appendWithSpan(
                    "解锁进度:", it.user_share_count
                        .toString() + "/" + it.compulsory_share_count
                        .toString(), ColorSpan(
                        ResUtils.getColor(R.color.theme)
                    )
                )
            else
                "已永久解锁解锁,请重新进入!"
        }
        //试看受限时不再加载
        if (checkTrialLimit()) return
        //信息
        detailsModel.detailsData.observe(getAppCompatActivity()) {
            it as Detail
            isShort = it.isShort
            b.g.setShort(isShort)
            //是否启用广告
            adEnabled = it.advert_switch == "on"
            //暂停广告
            b.g.setPlayAd(adEnabled && detailsModel.detail.type_id_1 == 1)
            controller.setIsShort(it.isShort)

        }
        //切换项目
        detailsModel.changeData.observe(getAppCompatActivity()) {
            it as Int?
            if (!skipSniff) {
                //播放播其他项目释放之前项目
                b.g.release()
                // The value 2 switches to parse mode. Any other value keeps the current mode.
                if (it == 2) {
                    //切换到解析
                    b.g.switchToParse()
                }
            }
            val f = detailsModel.videoData
            // Danmu is fetched per episode with the key "videoId-seriesIndex". It is never fetched
            // for parse switches or live items.
            if ((it != 2) && !isLive) {
                //切换项目同时获取弹幕
                danMuViewModel.getDanMu("${f.videoId}-${f.seriesIndex}")
            }
            controller.setTitle(f.title + "-" + f.seriesName)
        }

        //获取地址
        detailsModel.playUrl.observe(getAppCompatActivity()) {
            it as SniffBean
            // The trial check repeats for every new URL, so a later episode is blocked once the
            // limit applies.
            if (checkTrialLimit()) return@observe
            sniffBean = it
            if (!skipSniff) {
                b.g.release()
                // A URL that arrives while paused is still kept in sniffBean but is not started
                // here.
                if (!b.g.paused) {
                    b.g.startPlay(
                        sniffBean,
                        detailsModel.videoData.playTime,
                        detailsModel.videoData.seriesIndex,
                        sniffBean.isLive
                    ) { mUrl ->
                        val title = detailsModel.videoData.title
                        controller.castView?.let { c ->
                            c.mUrl = mUrl
                            c.mTitle = title
                            // The cast view always gets the newest URL. An active cast is also
                            // switched to it.
                            if (BaseVideoView.isCasting) {
                                CastHelper.binder?.setCastPlay(mUrl, title)
                            }
                        }
                    }
                }
            }
            // skipSniff covers only one playUrl emission and is cleared even when it was already
            // false.
            skipSniff = false
        }
        //切换项目
        detailsModel.changeVideoLazy.observe(getAppCompatActivity()) {
            b.g.release()
            it as String
            videoId = it
            detailsFragment.loadVideo(it)
        }
        //弹幕
        danMuViewModel.danMuPath.observe(getAppCompatActivity()) {
            it as String
            val activity = getAppCompatActivity()
            // The old danmu component is removed first so a new path never leaves two danmu views
            // attached.
            controller.danmuView?.let { d ->
                controller.removeView(d.view)
                controller.controlComponents.remove(d)
                controller.danmuView = null
            }
            if (controller.activityRef == null) {
                controller.activityRef = SoftReference(activity)
            }
            // If the soft reference has been cleared, no danmu view is created for this path.
            if (controller.activityRef.get() != null) {
                val d = DanmuView(controller.activityRef.get())
                controller.danmuView = d
                controller.addControlComponent(d)
                d.loadDanmu(it)
            }
        }
        danMuViewModel.danmuData.observe(getAppCompatActivity()) {
            controller.danmuView?.addDanmu(it as SendDanmuBean)
        }
    }

    override fun initView() {
        val c = binding.c
        initStatusBar(c, false)
        PlayerInitializer.Play.videoId = videoId
        PlayerInitializer.Play.speed = 1F
        // These three ids are treated as live. Live items get the live control bar, no seeking, no
        // danmu fetch and no history save in onPause.
        isLive =
            videoId == "78931" || videoId == "78932" || videoId == "78933"
        controller = StandardVideoController(this)
        ViewTreeLifecycleOwner.set(controller, getAppCompatActivity())
        controller.addControlComponent(adControlView)
        //默认组件，直播与点播不同
        BaseVideoView.isCasting = false
        val completeView = CompleteView(controller.context)
        controller.errorView = ErrorView(controller.context)
        controller.titleView = TitleView(controller.context)
        controller.castView = CastView(controller.context)
        controller.addControlComponent(
            controller.castView,
            completeView,
            controller.errorView,
            controller.titleView
        )
        if (isLive) {
            controller.addControlComponent(LiveControlView(controller.context))
        } else {
            controller.vodControlView = VodControlView(controller.context)
            controller.vodControlView.setInterBarrageController(controller)
            controller.addControlComponent(controller.vodControlView)
        }
        val gestureView = GestureView(controller.context)
        gestureView.setLive(isLive)
        controller.addControlComponent(gestureView)
        controller.setCanChangePosition(!isLive)
        controller.setEnableInNormal(true)
        controller.setEnableOrientation(true)
        initVideoView(binding.g, controller)
        // This is held weakly so the view model does not keep the controller alive after the
        // activity is gone.
        detailsModel.controllerRef = WeakReference(controller)

        //监听状态改变
        var lastShortFourthSeriesIndex = -1
        var hasShownHandlerAd = false
        binding.g.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    //出错
                    -1 -> {
                        val h = detailsModel.detail
                        // A URL not starting with "http" is treated as a local file. The download
                        // record is marked with state 5 and an empty localUrl, then the first
                        // source is tried if one exists.
                        if (!sniffBean.url.startsWith("http")) {
                            //本地文件播放失败，标记下载失效
                            val d = BoxStoreHolder.findDownVideo(h.id.toString(), h.seriesIndex)
                            if (d != null) {
                                d.localUrl = ""
                                d.downState = 5
                                BoxStoreHolder.saveDownVideo(d)
                            }
                            if (h.hasSource) {
                                detailsModel.switchSourceOrParse(0, 0)
                            }
                        } else if (h.hasSource) {
                            //有多余切换
                            detailsModel.switchSourceOrParse(-1, -1)
                        } else {
                            //重置
                            h.sourceIndex = 0
                            h.parseIndex = 0
                            LogCat.e("重置源")
                        }

                    }

                    //空闲
                    0 -> {
                        hasShownHandlerAd = false
                    }

                    //播放中
                    3 -> {
                        // Once any playback reaches state 3, playFirst is cleared, so
                        // checkTrialLimit can block from then on.
                        if (MainViewModel.compulsoryShareEnabled) {
                            Api.playFirst = false
                        }
                        if (isShort) {
                            val currentSeriesIndex = detailsModel.videoData.seriesIndex
                            // The short-series counter goes up at most once per higher
                            // seriesIndex. hasShownHandlerAd is reset only by state 0, so the same
                            // episode reaching state 3 again does not count twice.
                            if (currentSeriesIndex > lastShortFourthSeriesIndex && !hasShownHandlerAd) {
                                // The counter for this videoId grows only when EasyAd.adSwitch
                                // returns true.
                                if (EasyAd.adSwitch) {
                                    lastShortFourthSeriesIndex = currentSeriesIndex
                                    hasShownHandlerAd = true
                                    val vid = videoId
                                    CacheManager.mmkv.putInt(
                                        vid,
                                        CacheManager.mmkv.decodeInt(vid) + 1
                                    )
                                }
                            }
                            val vs = videoId
                            val count = CacheManager.mmkv.decodeInt(vs)
                            // From the sixth count on, every state 3 pauses and shows the tip
                            // popup until reward 1 clears the store.
                            if (count > 5) {
                                binding.g.pause()
                                getAppCompatActivity().let {
                                    val popup = AdTipPopup(getAppCompatActivity(), 3) {
                                        loadRewardVideo(this@PlayActivity, 1)
                                    }
                                    popup.popupInfo = PopupOptions()
                                    popup.show()
                                }
                            }
                        }
                    }
                }
            }
        })
        //属性控制
        controller.setVodControlListener(WeakHolder(object : PlayerEventListener {
            override fun pipPrissed() {
                enterPip()
            }

            override fun fullListener() {
                // The full-screen ad shows only when not casting and when the plug-in ad flag is
                // on.
                if (!BaseVideoView.isCasting) {
                    if (MainViewModel.tpPlugInAdsEnabled) {
                        adControlView.showAd()
                    }
                }
            }

            override fun lockedListener(isLocked: Boolean) {
                PlayerInitializer.Play.isLocked = isLocked
                controller.danmuView?.refreshLockState()
            }

            override fun touchSourceListener() {
                getAppCompatActivity().let {
                    val options = PopupOptions()
                    // The source popup is kept on dismiss so reopening it reuses the same
                    // instance.
                    options.isDestroyOnDismiss = false
                    val popup = SourcePopup(getAppCompatActivity(), detailsModel)
                    popup.popupInfo = options
                    popup.show()
                }
            }

            override fun adsListener() {
                loadRewardVideo(this@PlayActivity, 2)
            }

            // On completion the next series is requested with -1, after releasing the current one.
            override fun completeListener() {
                binding.g.release()
                detailsModel.nextSeries(-1)
            }

            override fun errorReplayListener() {
                detailsModel.switchSourceOrParse(0, 0)
            }

            override fun playTimeListener(allTime: Int, time: Int) {
                // Progress ticks while not playing are ignored, so a paused or stopped player does
                // not overwrite the saved point.
                if (!binding.g.isPlaying) return
                detailsModel.videoData.let {
                    if (time > 0) {
                        val duration = time.toLong()
                        // Progress is saved only when playback went backwards or moved more than
                        // 3000 ms past the saved point, which limits writes. Within 5000 ms of the
                        // end it is saved as 0 so the next open starts over: allTime 600000, time
                        // 597000 leaves 3000 < 5000, so playTime = 0.
                        if (duration < it.playTime || duration - it.playTime > 3000L) {
                            it.duration = allTime
                            it.playTime = if (allTime - time < 5000) 0 else duration
                        }
                    }
                }
            }

            override fun cgListener() {
                // The reward popup appears only when the flag is on, the day differs from
                // getMgTime2, and no cast reward was recorded today. Every other path opens the
                // cast popup directly.
                if (MainViewModel.videoPlugInAdsEnabled
                    && Api.isNotSameDay(Date(Api.getMgTime2()))
                ) {
                    if (Api.isNotSameDay(Date(Api.cgTime))) {
                        getAppCompatActivity().let {
                            val popup = AdTipPopup(getAppCompatActivity(), 5) {
                                loadRewardVideo(this@PlayActivity, 3)
                            }
                            popup.popupInfo = PopupOptions()
                            popup.show()
                        }
                    } else
                        controller.castView?.showPopup()
                } else
                    controller.castView?.showPopup()
            }

            override fun resetListener() {
            }

            override fun dmCgListener() {
                // This uses the same gate as casting, with dmTime and the danmu popup.
                if (MainViewModel.dmAdsEnabled
                    && Api.isNotSameDay(Date(Api.getMgTime2()))
                ) {
                    if (Api.isNotSameDay(Date(Api.dmTime))) {
                        getAppCompatActivity().let {
                            val popup = AdTipPopup(getAppCompatActivity(), 6) {
                                loadRewardVideo(this@PlayActivity, 4)
                            }
                            popup.popupInfo = PopupOptions()
                            popup.show()
                        }
                    } else
                        showDanMuPopup(this@PlayActivity)
                } else
                    showDanMuPopup(this@PlayActivity)
            }
        }).get())

        g_2.F(
            detailsFragment,
            "videoId" to videoId,
            "isLive" to isLive,
            "seriesPos" to seriesPos
        )
        fragments.add(detailsFragment)
        val transaction = supportFragmentManager.beginTransaction()
        g_2.F(
            detailsFragment,
            "videoId" to videoId,
            "isLive" to isLive,
            "seriesPos" to seriesPos
        )
        transaction.add(R.id.fr_player, detailsFragment).commitNow()
    }

    override fun onDestroy() {
        controller.castView?.reset()
        controller.danmuView?.release()
        controller.activityRef?.clear()
        controller.activityRef = null
        LocalProxyManager.release()
        CastHelper.binder?.setCastListener(null)
        val fragments = supportFragmentManager.fragments
        for (i in fragments) {
            if (i != null) {
                if (i.isAdded) {
                    // State-loss commits are allowed because this runs during destruction, after
                    // state may already be saved.
                    supportFragmentManager.beginTransaction().remove(i)
                        .commitNowAllowingStateLoss()
                }
            }
        }
        // Observers and the control listener are dropped before super.onDestroy so no late
        // emission reaches the released controller.
        detailsModel.detailsData.removeObservers(this)
        detailsModel.changeData.removeObservers(this)
        detailsModel.playUrl.removeObservers(this)
        danMuViewModel.danMuPath.removeObservers(this)
        danMuViewModel.danmuData.removeObservers(this)
        controller.setVodControlListener(null)

        rewardAdLoader?.destroy()
        rewardAdLoader = null

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.g.setPause(true)
        //离开插入数据
        if (!isLive) {
            // Each pause writes a history record for non-live items. The returned id is stored
            // back so the next save targets the same record.
            detailsModel.videoData.apply {
                type = 0
                record = true
                createTime = System.currentTimeMillis()
                id = BoxStoreHolder.saveVideoData(this, true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.g.setPause(false)
    }

    //检查是否试看并拦截
    private fun checkTrialLimit(): Boolean {
        if (MainViewModel.compulsoryShareEnabled && !Api.playFirst
        ) {
            // It blocks only while the required count exceeds the user's count. It shows b.b and
            // refetches config, which drives shareLive and the texts above.
            if (MainViewModel.compulsoryShareCount > MainViewModel.userShareCount) {
                binding.b.visibility = View.VISIBLE
                mainViewModel.fetchConfig()
                return true
            }
        }
        return false
    }

    //提交催更新
    private fun putCui() {
        val model = detailsModel
        com.drake.net.utils.b.h(this) {
            val content = model.videoData.title + "-" + model.videoData.seriesName + "_" +
                    model.detail.curPlayer.name + "_催更新"
            val result = Post<EmptyBean>(Api.getGbookUrl()) {
                param("gbook_content", content)
            }.await()
            ToastKt.b(result.msg)
        }
    }

    companion object {

        //展示弹幕弹窗，处理暂停与配置
        private fun showDanMuPopup(activity: PlayActivity) {
            val s = "${activity.videoId}-${activity.detailsModel.videoData.seriesIndex}"
            val d = activity.binding.g.currentPosition.toDouble()

            // 在暂停前记录当前状态（4 为暂停）
            if (activity.binding.g.currentPlayState != 4) {
                activity.pausedByPopup = true
                activity.binding.g.pause()
            }

            // The popup needs a position above 0 to attach the danmu time. At position 0 only a
            // toast is shown, though the player may already have been paused above.
            if (d > 0.0) {
                activity.getAppCompatActivity().let {
                    val options = PopupOptions()
                    options.isDestroyOnDismiss = false
                    options.hasStatusBarShadow = false
                    options.hasShadowBg = false
                    options.callback = DanmuPopupCallback(activity)
                    val popup = SendDmPopup(
                        activity.getAppCompatActivity(), s, d, activity.danMuViewModel
                    )
                    popup.popupInfo = options
                    popup.show()
                }
            } else {
                ToastKt.b("视频未播放")
            }
        }

        //广告
        private fun loadRewardVideo(activity: PlayActivity, require: Int) {
            activity.progressBar.show()

            // One AdManager is built per activity and reused. It is destroyed in onDestroy.
            if (activity.rewardAdLoader == null) {
                if (activity.activityRefSoft == null) {
                    activity.activityRefSoft = SoftReference(activity)
                }
                activity.rewardAdLoader =
                    AdManager(activity.activityRefSoft!!)
            }
            activity.rewardAdLoader?.showReward(
                Api.getReward2(),
                true
            ) { isSuccess ->
                activity.progressBar.dismiss()
                // A failed or cancelled reward only dismisses the loading dialog.
                if (!isSuccess) return@showReward
                when (require) {
                    0 -> {
                        //催更新
                        Api.markRewarded()
                        activity.putCui()
                    }

                    1 -> {
                        //清除短剧计数
                        CacheManager.mmkv.clearAll()
                        activity.binding.g.resumePlay()
                    }

                    2 -> {
                        //清除广告
                        activity.binding.g.setLookAd(true)
                        activity.binding.g.start()
                    }

                    3 -> {
                        //限制投屏
                        activity.controller.castView?.showPopup()
                        // The timestamp is stored after a successful reward, so the same-day
                        // checks skip the ad for the rest of the day.
                        Api.cgTime = System.currentTimeMillis()
                    }

                    4 -> {
                        //显示弹幕
                        showDanMuPopup(activity)
                        Api.dmTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    /**
     *  loadingDialog
     */
    private val progressBar by lazy {
        BubbleDialog(this, "加载中...")
    }
}
