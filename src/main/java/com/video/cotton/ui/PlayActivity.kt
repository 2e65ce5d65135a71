/*
 * Hosts the video player and a details fragment, and connects the player's controller to three
 * activity-scoped view models. initView builds the controller with either live or on-demand
 * components, registers the play-state and controller callbacks, and attaches DetailsFragment.
 * initData observes view-model LiveData so that detail info, source changes, resolved play URLs
 * and danmu paths drive the player; those observers read controller, so they must not fire before
 * initView has assigned it. A share-count gate can stop loading and show a lock panel, and reward
 * ads unlock actions chosen by an integer code. onPause writes watch history for items that are
 * not live.
 */
package com.video.cotton.ui

import ads.AdManager
import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.setViewTreeLifecycleOwner
import cache.CacheManager
import callback.DanmuPopupCallback
import app.jalribex.WeakCallbackRef
import holder.ServiceHolder
import com.drake.brv.listener.throttleClick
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
import com.drake.net.utils.scopeNetLife
import com.drake.serialize.intent.bundle
import com.drake.serialize.intent.openActivity
import com.drake.serialize.intent.withArguments
import com.drake.spannable.appendSpan
import com.drake.spannable.span.ColorSpan
import com.drake.tooltip.toast
import com.lxj.xpopup.core.PopupInfo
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
import ui.click.PlayerEventListener
import ui.player.PlayStateListener
import app.data.BoxStoreHolder
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.Date
import kotlin.reflect.KProperty

/**
 * 播放
 */
class PlayActivity : BaseAndroidOPiPActivity<ActivityPlayBinding>() {

    /**
     * Each lazy view model comes from ViewModelProvider(this), so it lives in this activity's
     * ViewModelStore and the same instance is returned to any other request made on that store.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(this)[MainViewModel::class.java]
    }
    private val detailsModel by lazy {
        ViewModelProvider(this)[DetailsViewModel::class.java]
    }
    private val danMuViewModel by lazy {
        ViewModelProvider(this)[SendDanMuViewModel::class.java]
    }

    private val fragments = ArrayList<Fragment>()
    /**
     * Read from the intent extras with "" as the default; it is a var because the changeVideo
     * observer replaces it when another item is chosen.
     */
    private var videoId: String by bundle("")
    /**
     * Defaults to -1 and is only handed on to DetailsFragment as "seriesPos".
     */
    private val seriesPos: Int by bundle(-1)
    /**
     * Read from the extra key "isLive"; initView combines it with a few fixed ids to set isLive.
     */
    private val liveExtra: Boolean by bundle(false, "isLive")

    private var isLive = false
    private val detailsFragment by lazy { DetailsFragment() }
    private lateinit var controller: StandardVideoController
    /**
     * Holds the last resolved address; the error handler checks whether its url starts with "http"
     * to tell a local file from a network stream.
     */
    private var sniffBean = SniffBean()
    /**
     * While true, the next changeData and playUrl emissions leave the current player running; the
     * playUrl observer sets it back to false after one emission.
     */
    private var skipSniff = false
    private var adEnabled = false
    /**
     * Set from the detail data and drives the per-video play counter in the playing-state branch.
     */
    private var isShort = false
    /**
     * Created on first use, which is when initView adds it as a controller component.
     */
    private val adControlView by lazy {
        appCompatActivity.let { AdControlView(it) }
    }

    /**
     * Created once on the first reward request and destroyed in onDestroy.
     */
    private var rewardAdLoader: AdManager? = null
    /**
     * Set to true when the danmu popup paused playback itself, as opposed to the user pausing;
     * nothing in this class sets it back.
     */
    var pausedByPopup = false

    override fun initData() {
        val b = binding
        b.tvShare.throttleClick { openActivity<ShareActivity>() }
        // Under the required count, both texts show the target and the progress. For example,
        // user_share_count 2 and compulsory_share_count 5 give "解锁进度:2/5". At or above the target,
        // only the progress line changes, to the unlocked message.
        mainViewModel.getShareLive().observe(appCompatActivity) {
            it as ShareConfig
            //还没的到进度，重复显示
            if (it.user_share_count < it.compulsory_share_count) {
                b.tvLockTip.text = "您需要推广".appendSpan(
                    it.compulsory_share_count
                        .toString() + "人", ColorSpan(
                        ContextCompat.getColor(
                            this, R.color.theme
                        )
                    )
                ).appendSpan("来永久解锁全部内容(需对方填写邀请码)")
            }
            b.tvLockProgress.text = if (it.user_share_count < it.compulsory_share_count)
                "解锁进度:".appendSpan(
                    it.user_share_count
                        .toString() + "/" + it.compulsory_share_count
                        .toString(), ColorSpan(
                        ContextCompat.getColor(this, R.color.theme)
                    )
                )
            else
                "已永久解锁解锁,请重新进入!"
        }
        //试看受限时不再加载
        if (checkTrialLimit()) return
        //信息
        detailsModel.detailsData.observe(appCompatActivity) {
            // The short flag goes to both the video view and the controller. The pause ad is
            // enabled only when advert_switch is exactly "on" and the current detail's type_id_1
            // is 1.
            it as Detail
            isShort = it.isShort
            b.videoView.setShort(isShort)
            //是否启用广告
            adEnabled = it.advert_switch == "on"
            //暂停广告
            b.videoView.setPlayAd(adEnabled && detailsModel.detail.type_id_1 == 1)
            controller.setIsShort(it.isShort)

        }
        //切换项目
        detailsModel.changeData.observe(appCompatActivity) {
            // A value of 2 switches the player to parsing and also skips the danmu fetch. Any
            // other value releases the player, and for a non-live item fetches danmu with the key
            // "videoId-seriesIndex", for example "1200-3". The title always becomes
            // "title-seriesName".
            it as Int?
            if (!skipSniff) {
                //播放播其他项目释放之前项目
                b.videoView.release()
                if (it == 2) {
                    //切换到解析
                    b.videoView.switchToParse()
                }
            }
            val f = detailsModel.videoData
            if ((it != 2) && !isLive) {
                //切换项目同时获取弹幕
                danMuViewModel.getDanMu("${f.videoId}-${f.seriesIndex}")
            }
            controller.setTitle(f.title + "-" + f.seriesName)
        }

        //获取地址
        detailsModel.playUrl.observe(appCompatActivity) {
            it as SniffBean
            // The trial gate is checked again here because a new address can arrive after the
            // first free play. Returning early leaves skipSniff unchanged.
            if (checkTrialLimit()) return@observe
            sniffBean = it
            if (!skipSniff) {
                // The old stream is always released first. A new one starts only when the view is
                // not paused, resuming at the saved playTime.
                b.videoView.release()
                if (!b.videoView.paused) {
                    b.videoView.startPlay(
                        sniffBean,
                        detailsModel.videoData.playTime,
                        detailsModel.videoData.seriesIndex,
                        sniffBean.isLive
                    ) { mUrl ->
                        val title = detailsModel.videoData.title
                        // The callback gets the final URL. The cast view keeps it for a later
                        // cast, and if a cast is already running the URL is pushed to the cast
                        // service at once.
                        controller.castView?.let { c ->
                            c.mUrl = mUrl
                            c.mTitle = title
                            if (BaseVideoView.isCasting) {
                                ServiceHolder.binder?.setCastPlay(mUrl, title)
                            }
                        }
                    }
                }
            }
            // Cleared so that skipSniff affects only one playUrl emission.
            skipSniff = false
        }
        //切换项目
        detailsModel.changeVideo.observe(appCompatActivity) {
            // The new id replaces videoId, so later danmu keys, counters and history use it, and
            // the fragment reloads details for it.
            b.videoView.release()
            it as String
            videoId = it
            detailsFragment.loadVideo(it)
        }
        //弹幕
        danMuViewModel.danMuPath.observe(appCompatActivity) {
            // Any existing DanmuView is removed first, so at most one is attached. The activity is
            // held through a soft reference on the controller, and a new view is built only while
            // that reference still resolves; the new view then loads the file at the emitted path.
            it as String
            val activity = appCompatActivity
            controller.danmuView?.let { d ->
                controller.removeControlComponent(d)
                controller.danmuView = null
            }
            if (controller.activityRef == null) {
                controller.activityRef = SoftReference(activity)
            }
            if (controller.activityRef?.get() != null) {
                val d = DanmuView(controller.activityRef!!.get()!!)
                controller.danmuView = d
                controller.addControlComponent(d)
                d.loadDanmu(it)
            }
        }
        // A newly sent danmu is added to the current view; it is dropped if no danmu view is
        // attached.
        danMuViewModel.getDanmuDataValue().observe(appCompatActivity) {
            controller.danmuView?.addDanmu(it as SendDanmuBean)
        }
    }

    override fun initView() {
        val c = binding.stateView
        initStatusBar(c, false)
        // The player's shared state is reset for this screen: its video id is set and speed goes
        // back to 1.
        PlayerInitializer.Play.videoId = videoId
        PlayerInitializer.Play.speed = 1F
        // The isLive extra and these three ids are treated as live. Live items get the live control bar, no seeking, no
        // danmu fetch and no history save in onPause.
        isLive = liveExtra ||
            videoId == "78931" || videoId == "78932" || videoId == "78933"
        // The controller needs a lifecycle owner set on its view tree before components that rely
        // on it are added.
        controller = StandardVideoController(this)
        controller.setViewTreeLifecycleOwner(appCompatActivity)
        controller.addControlComponent(adControlView)
        //默认组件，直播与点播不同
        BaseVideoView.isCasting = false
        // The complete, error, title and cast components are shared by live and on-demand
        // playback; error, title and cast are also kept on the controller so other code can reach
        // them.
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
        // Live items get a control bar without a seek bar. On-demand items get VodControlView,
        // which is also linked back to the controller for danmu control.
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
        // Seeking by gesture is turned off for live playback.
        controller.setCanChangePosition(!isLive)
        controller.setEnableInNormal(true)
        controller.setEnableOrientation(true)
        initVideoView(binding.videoView, controller)
        // A weak reference keeps the view model from holding the controller after this activity is
        // gone.
        detailsModel.controllerRef = WeakReference(controller)

        //监听状态改变
        var lastShortFourthSeriesIndex = -1
        // These two locals belong to this activity instance and are captured by the listener.
        // hasShownHandlerAd is cleared whenever the player goes idle, so each newly started
        // episode can be counted once, and only if its index is above the last counted one. For
        // example, playing episodes 1, 2 and 3 counts three times, but going back to episode 2
        // afterwards adds nothing.
        var hasShownHandlerAd = false
        binding.videoView.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    //出错
                    BaseVideoView.STATE_ERROR -> {
                        // A url that does not start with "http" is treated as a local download.
                        // Its stored record is marked so it is no longer used, and playback falls
                        // back to the first source if any exists. A failed network stream moves to
                        // the next source with (-1, -1) when there is one; otherwise both indexes
                        // are reset.
                        val h = detailsModel.detail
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
                            // Nothing else is retried after the indexes are reset.
                            LogCat.e("重置源")
                        }

                    }

                    //空闲
                    BaseVideoView.STATE_IDLE -> {
                        // The player goes idle when it is released, for example between episodes,
                        // which re-arms the counter for the next play.
                        hasShownHandlerAd = false
                    }

                    //播放中
                    3 -> {
                        // Reaching the playing state ends the free first play, so from then on
                        // checkTrialLimit can block further loads.
                        if (MainViewModel.compulsoryShareEnabled) {
                            Api.playFirst = false
                        }
                        if (isShort) {
                            val currentSeriesIndex = detailsModel.videoData.seriesIndex
                            if (currentSeriesIndex > lastShortFourthSeriesIndex && !hasShownHandlerAd) {
                                // The counter for this videoId grows only when EasyAd.adSwitch
                                // returns true.
                                if (EasyAd.adSwitch) {
                                    lastShortFourthSeriesIndex = currentSeriesIndex
                                    hasShownHandlerAd = true
                                    val vid = videoId
                                    // The per-video counter is stored under the videoId key.
                                    CacheManager.storage.putInt(
                                        vid,
                                        CacheManager.storage.decodeInt(vid) + 1
                                    )
                                }
                            }
                            val vs = videoId
                            // This check runs every time playback starts on a short item, whether
                            // or not the counter just grew. Once the count is 6 or more, each
                            // start pauses the player and shows the reward tip until a successful
                            // reward clears the storage.
                            val count = CacheManager.storage.decodeInt(vs)
                            if (count > 5) {
                                binding.videoView.pause()
                                appCompatActivity.let {
                                    val popup = AdTipPopup(appCompatActivity, 3) {
                                        loadRewardVideo(this@PlayActivity, 1)
                                    }
                                    popup.popupInfo = PopupInfo()
                                    popup.show()
                                }
                            }
                        }
                    }
                }
            }
        })
        // PiP window actions follow the play state.
        binding.videoView.addOnStateChangeListener(PlayStateListener(this))
        //属性控制
        controller.setVodControlListener(WeakCallbackRef(object : PlayerEventListener {
            override fun pipPrissed() {
                enterPip()
            }

            override fun fullListener() {
                if (!BaseVideoView.isCasting) {
                    // The feed ad loads on the full-screen event only when not casting and the
                    // flag is on.
                    if (MainViewModel.tpPlugInAdsEnabled) {
                        adControlView.loadFeed()
                    }
                }
            }

            override fun lockedListener(isLocked: Boolean) {
                // The lock state is stored globally so the danmu view can read it when it
                // refreshes.
                PlayerInitializer.Play.isLocked = isLocked
                controller.danmuView?.refreshLockState()
            }

            // isDestroyOnDismiss is false, so the popup view is kept after it is dismissed instead
            // of being destroyed.
            override fun touchSourceListener() {
                appCompatActivity.let {
                    val options = PopupInfo()
                    options.isDestroyOnDismiss = false
                    val popup = SourcePopup(appCompatActivity, detailsModel)
                    popup.popupInfo = options
                    popup.show()
                }
            }

            override fun adsListener() {
                loadRewardVideo(this@PlayActivity, 2)
            }

            // Once an episode finishes, the player is released and the view model is asked for the
            // next series with -1.
            override fun completeListener() {
                binding.videoView.release()
                detailsModel.nextSeries(-1)
            }

            // Replay after an error restarts from the first source and parse entry.
            override fun errorReplayListener() {
                detailsModel.switchSourceOrParse(0, 0)
            }

            // Progress is saved only while playing and only when the time jumps backward or moves
            // more than 3000 ahead of the saved value, which limits writes. For example, saved
            // 100000 and time 120000 gives a new playTime of 120000, while time 101000 changes
            // nothing. Within 5000 of the end the time is stored as 0, so 597000 out of 600000
            // saves 0 and the next start begins from the top.
            override fun playTimeListener(allTime: Int, time: Int) {
                if (!binding.videoView.isPlaying) return
                detailsModel.videoData.let {
                    if (time > 0) {
                        val duration = time.toLong()
                        if (duration < it.playTime || duration - it.playTime > 3000L) {
                            it.duration = allTime.toLong()
                            it.playTime = if (allTime - time < 5000) 0 else duration
                        }
                    }
                }
            }

            // Once the reward succeeds, cgTime is set to now, so the cast tip does not return on
            // the same day.
            override fun cgListener() {
                // The reward popup appears only when the flag is on, the day differs from
                // mgTime, and no cast reward was recorded today. Every other path opens the
                // cast popup directly.
                if (MainViewModel.videoPlugInAdsEnabled
                    && Api.isNotSameDay(Date(Api.mgTime))
                ) {
                    if (Api.isNotSameDay(Date(Api.cgTime))) {
                        appCompatActivity.let {
                            val popup = AdTipPopup(appCompatActivity, 5) {
                                loadRewardVideo(this@PlayActivity, 3)
                            }
                            popup.popupInfo = PopupInfo()
                            popup.show()
                        }
                    } else
                        controller.castView?.showPopup()
                } else
                    controller.castView?.showPopup()
            }

            override fun resetListener() {
            }

            // Same gating as cgListener, using dmAdsEnabled and dmTime, and ending in the danmu
            // popup instead of the cast popup.
            override fun dmCgListener() {
                if (MainViewModel.dmAdsEnabled
                    && Api.isNotSameDay(Date(Api.mgTime))
                ) {
                    if (Api.isNotSameDay(Date(Api.dmTime))) {
                        appCompatActivity.let {
                            val popup = AdTipPopup(appCompatActivity, 6) {
                                loadRewardVideo(this@PlayActivity, 4)
                            }
                            popup.popupInfo = PopupInfo()
                            popup.show()
                        }
                    } else
                        showDanMuPopup(this@PlayActivity)
                } else
                    showDanMuPopup(this@PlayActivity)
            }
        }).get())

        // commitNow attaches the fragment synchronously, so it already exists when initView
        // returns and the observers set up in initData can call into it.
        detailsFragment.withArguments(
            "videoId" to videoId,
            "isLive" to isLive,
            "seriesPos" to seriesPos
        )
        fragments.add(detailsFragment)
        val transaction = supportFragmentManager.beginTransaction()
        detailsFragment.withArguments(
            "videoId" to videoId,
            "isLive" to isLive,
            "seriesPos" to seriesPos
        )
        transaction.add(R.id.fr_player, detailsFragment).commitNow()
    }

    /**
     * The controller's cast and danmu parts and their activity reference are cleared first, then
     * the local proxy and the cast listener. Every attached fragment is removed while the activity
     * can still run transactions; allowing state loss avoids a failure if state was already saved.
     * The reward loader is destroyed before super.onDestroy.
     */
    override fun onDestroy() {
        controller.castView?.reset()
        controller.danmuView?.release()
        controller.activityRef?.clear()
        controller.activityRef = null
        LocalProxyManager.release()
        ServiceHolder.binder?.setCastListener(null)
        // This local list shadows the fragments field and comes from the fragment manager.
        val fragments = supportFragmentManager.fragments
        for (i in fragments) {
            if (i != null) {
                if (i.isAdded) {
                    supportFragmentManager.beginTransaction().remove(i)
                        .commitNowAllowingStateLoss()
                }
            }
        }
        detailsModel.detailsData.removeObservers(this)
        detailsModel.changeData.removeObservers(this)
        detailsModel.playUrl.removeObservers(this)
        danMuViewModel.danMuPath.removeObservers(this)
        danMuViewModel.getDanmuDataValue().removeObservers(this)
        controller.setVodControlListener(null)

        rewardAdLoader?.destroy()
        rewardAdLoader = null

        super.onDestroy()
    }

    /**
     * The paused flag stops a playUrl emission from starting playback while the screen is in the
     * background. Non-live items are written as a history record, and the id returned by the store
     * is written back onto videoData.
     */
    override fun onPause() {
        super.onPause()
        binding.videoView.setPause(true)
        //离开插入数据
        if (!isLive) {
            detailsModel.videoData.apply {
                type = 0
                isRecord = true
                createTime = System.currentTimeMillis()
                id = BoxStoreHolder.saveVideoData(this, true)
            }
        }
    }

    /**
     * Clearing the flag lets the next address emission start playback again.
     */
    override fun onResume() {
        super.onResume()
        binding.videoView.setPause(false)
    }

    //检查是否试看并拦截
    private fun checkTrialLimit(): Boolean {
        // Blocking applies only after the free first play has ended, which the playing-state
        // handler records. For example, a required count of 3 against a user count of 1 blocks
        // loading.
        if (MainViewModel.compulsoryShareEnabled && !Api.playFirst
        ) {
            // It blocks only while the required count exceeds the user's count. It shows llLock and
            // refetches config, which drives shareLive and the texts above.
            if (MainViewModel.compulsoryShareCount > MainViewModel.userShareCount) {
                binding.llLock.visibility = View.VISIBLE
                mainViewModel.fetchShareConfig()
                return true
            }
        }
        return false
    }

    //提交催更新
    private fun putCui() {
        // Sends a feedback entry of the form "title-seriesName_playerName_催更新" as gbook_content
        // and toasts the server's message. The request runs in a scope tied to this activity's
        // lifecycle.
        val model = detailsModel
        scopeNetLife {
            val content = model.videoData.title + "-" + model.videoData.seriesName + "_" +
                    model.detail.curPlayer.name + "_催更新"
            val result = Post<EmptyBean>(Api.feedbackUrl) {
                param("gbook_content", content)
            }.await()
            toast(result.msg)
        }
    }

    companion object {

        //展示弹幕弹窗，处理暂停与配置
        private fun showDanMuPopup(activity: PlayActivity) {
            // The danmu key uses the same "videoId-seriesIndex" format as the danmu fetch.
            val s = "${activity.videoId}-${activity.detailsModel.videoData.seriesIndex}"
            val d = activity.binding.videoView.currentPosition.toDouble()

            // 在暂停前记录当前状态
            if (d > 0.0 && activity.binding.videoView.currentPlayState != BaseVideoView.STATE_PAUSED) {
                // Playback is paused only when it is not already paused, and the flag records that
                // the popup caused the pause.
                activity.pausedByPopup = true
                activity.binding.videoView.pause()
            }

            // The popup needs a position above 0 to attach the danmu time. At position 0 only a
            // toast is shown and the player is left as it is.
            if (d > 0.0) {
                activity.appCompatActivity.let {
                    val options = PopupInfo()
                    options.isDestroyOnDismiss = false
                    options.hasShadowBg = false
                    // The popup callback receives this activity so it can react when the popup
                    // closes.
                    options.xPopupCallback = DanmuPopupCallback(activity)
                    val popup = SendDmPopup(
                        activity.appCompatActivity, s, d, activity.danMuViewModel
                    )
                    popup.popupInfo = options
                    popup.show()
                }
            } else {
                toast("视频未播放")
            }
        }

        //广告
        private fun loadRewardVideo(activity: PlayActivity, require: Int) {
            // The loading dialog is shown before the ad and dismissed in the result callback on
            // both success and failure. On failure nothing else happens. Each require code selects
            // one unlock: 0 updates the remind-time and sends the reminder, 1 clears the counters
            // and resumes, 2 allows playing past the ad and starts playback, 3 opens casting, and
            // 4 opens the danmu popup.
            activity.progressBar.show()

            if (activity.rewardAdLoader == null) {
                if (activity.activityRefSoft == null) {
                    activity.activityRefSoft = SoftReference(activity)
                }
                activity.rewardAdLoader =
                    AdManager(activity.activityRefSoft!!)
            }
            activity.rewardAdLoader?.showReward(
                Api.reward,
                true
            ) { isSuccess ->
                activity.progressBar.dismiss()
                if (!isSuccess) return@showReward
                when (require) {
                    0 -> {
                        //催更新
                        Api.refreshOldCgTime()
                        activity.putCui()
                    }

                    1 -> {
                        //清除短剧计数
                        CacheManager.storage.clearAll()
                        activity.binding.videoView.resumePlay()
                    }

                    2 -> {
                        //清除广告
                        activity.binding.videoView.setLookAd(true)
                        activity.binding.videoView.start()
                    }

                    3 -> {
                        //限制投屏
                        activity.controller.castView?.showPopup()
                        // cgTime is recorded only after the popup has been opened through a
                        // successful reward.
                        Api.cgTime = System.currentTimeMillis()
                    }

                    4 -> {
                        //显示弹幕
                        showDanMuPopup(activity)
                        // Recording dmTime makes dmCgListener skip the ad for the rest of the day.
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
        // The dialog is created on its first show, which happens when a reward ad is requested.
        BubbleDialog(this, "加载中...")
    }
}
