/*
 * Wraps the openads SDK to show interstitial, rewarded video, native or banner, and splash ads in
 * one Activity, which is held through a SoftReference. Each show call first checks
 * EasyAd.adSwitch. When the switch is off, the call returns at once without touching the SDK.
 * Interstitial and reward ad objects are kept and reused across calls. Their SDK listeners forward
 * to whichever callback the latest call stored in a field. Native and splash ad objects are
 * replaced on each request, and destroy releases them along with the activity reference.
 */
package ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.drake.logcat.LogCat
import com.easyads.EasyAd
import com.hzhj.openads.HJAdsSdkInterstitial
import com.hzhj.openads.HJAdsSdkReward
import com.hzhj.openads.HJAdsSdkSplash
import com.hzhj.openads.HJRewardVerify
import com.hzhj.openads.HjAdsSdkNativeAd
import com.hzhj.openads.domain.HJAdError
import com.hzhj.openads.domain.HJNativeAdData
import com.hzhj.openads.listener.HJOnAdsNativeAdLoadListener
import com.hzhj.openads.listener.HJOnAdsSdkInterstitialListener
import com.hzhj.openads.listener.HJOnAdsSdkRewardListener
import com.hzhj.openads.listener.HJOnAdsSdkSplashListener
import com.hzhj.openads.req.HJInterstitialAdRequest
import com.hzhj.openads.req.HJNativeAdRequest
import com.hzhj.openads.req.HJRewardAdRequest
import com.hzhj.openads.req.HJSplashAdRequest
import java.lang.ref.SoftReference

/**
 * 广告管理类
 */
class AdManager(private val activityRef: SoftReference<Activity>) {
    /**
     * The context must be an Activity, otherwise the cast throws ClassCastException.
     */
    constructor(context: Context) : this(SoftReference(context as Activity))

    /**
     * The interstitial and reward ad objects are reused between calls, while splashAd and nativeAd
     * are replaced on each request and released in destroy.
     */
    private var interstitialAd: HJAdsSdkInterstitial? = null
    private var rewardAd: HJAdsSdkReward? = null
    private var splashAd: HJAdsSdkSplash? = null
    private var nativeAd: HjAdsSdkNativeAd? = null

    /**
     * Holds the ads returned by the last native load, and destroy walks this list to release each
     * one.
     */
    private var nativeAds: List<HJNativeAdData> = ArrayList()
    private var loading = false
    
    /**
     * Set once a native ad view is placed in a container and never cleared, so later loadNativeAd
     * and showBanner calls on this manager return early.
     */
    private var adShown = false

    /**
     * Value passed to rewardCallback: it starts as shouldReward, is set false when a video is
     * shown and set true when the SDK reports the reward. Example: with shouldReward=true and a
     * failed load, the callback gets true; if the video is shown and closed without
     * onVideoRewarded, it gets false.
     */
    private var rewardGranted = true;
    private var rewardCallback: ((result: Boolean) -> Unit)? = null
    /**
     * Arguments are (result, error, load): a closed ad gives (true,false,false), a load or play
     * failure gives (false,true,false) and a load success gives (false,false,true).
     */
    private var interstitialCallback: ((result: Boolean, error: Boolean, load: Boolean) -> Unit)? = null
    /**
     * The posId the current interstitialAd was built for; a call with a different posId creates a
     * new ad object.
     */
    private var interstitialPosId: String? = null

    /**
     * 用于展示插屏广告
     */
    fun showInterstitial(posId: String?, container: ViewGroup? = null, callback: ((result: Boolean, error: Boolean, load: Boolean) -> Unit)? = null) {
        // With ads switched off, the caller gets the same triple as a load failure.
        if (!EasyAd.adSwitch){
            callback?.invoke(false, true, false)
            return
        }
        // The request is built on every call but only used when a new ad object is created below.
        val sdkAdRequest = HJInterstitialAdRequest(posId, "", null)
        // The ad and its listener are rebuilt only when the posId changes; the listener reports to
        // the latest callback.
        interstitialCallback = callback
        if (interstitialAd==null || interstitialPosId != posId) {
            interstitialPosId = posId
            interstitialAd = HJAdsSdkInterstitial(activityRef.get(), sdkAdRequest, object : HJOnAdsSdkInterstitialListener {
                override fun onInterstitialAdPlayStart() {}
                override fun onInterstitialAdClosed() {
                    interstitialCallback?.invoke(true, false, false);
                }

                override fun onInterstitialAdLoadError(error: HJAdError?, placementId: String?) {
                    interstitialCallback?.invoke(false, true, false);
                }

                override fun onInterstitialAdLoadSuccess(placementId: String?) {
                    interstitialCallback?.invoke(false, false, true);
                    // A load started by this method ends here: the caller is told the ad loaded,
                    // then the ad is shown if it reports ready.
                    if (interstitialAd?.isReady() ?: false) {
                        interstitialAd?.show(null)
                    }
                }

                override fun onInterstitialAdClicked() {}
                override fun onInterstitialAdPlayEnd() {}
                override fun onInterstitialAdPlayError(error: HJAdError?, placementId: String?) {
                    interstitialCallback?.invoke(false, true, false);
                }
            })
        }
        // A ready ad from an earlier load is shown at once; otherwise loading starts and
        // onInterstitialAdLoadSuccess shows it.
        if (interstitialAd?.isReady() ?: false) {
            interstitialAd?.show(null)
        }else{
            interstitialAd?.loadAd()
        }
    }

    /**
     * 用于展示激励视频广告
     * callback 参数表示是否发放奖励
     */
    fun showReward(posId: String?, shouldReward : Boolean,callback: ((result: Boolean) -> Unit)?)  {
        // With ads switched off, the callback gets true.
        if (!EasyAd.adSwitch){
            callback?.invoke(true)
            return
        }

        // Set before loading so that a load or play error reports shouldReward back to the caller.
        rewardGranted = shouldReward;
        rewardCallback = callback
        // The reward ad is built only once, with the first posId; later calls reuse it whatever
        // posId they pass.
        if (rewardAd==null){
            val request = HJRewardAdRequest(posId,"", null)
            rewardAd = HJAdsSdkReward(activityRef.get(), request, object : HJOnAdsSdkRewardListener {
                override fun onVideoAdLoadSuccess(placementId: String?) {
                    if (rewardAd?.isReady() ?: false) {
                        // Cleared before showing, so a closed video reports false unless
                        // onVideoRewarded ran first.
                        rewardGranted = false;
                        rewardAd?.show(null)
                    }

                }

                override fun onVideoAdPlayStart() {}

                override fun onVideoAdPlayEnd() {
                }

                override fun onVideoAdClosed() {
                    // Closing reports the flag as left by the show path or by onVideoRewarded.
                    rewardCallback?.invoke(rewardGranted);
                }

                override fun onVideoRewarded(s: String?, RewardVerify: HJRewardVerify?) {
                    rewardGranted = true;
                }

                override fun onVideoAdLoadError(error: HJAdError, placementID: String) {
                    rewardCallback?.invoke(rewardGranted);
                }

                override fun onVideoAdClicked() {
                }

                override fun onVideoAdPlayError(error: HJAdError, placementID: String) {
                    rewardCallback?.invoke(rewardGranted);
                }
            })


        }

        if (rewardAd?.isReady() ?: false) {
            rewardGranted = false;
            rewardAd?.show(null)
        }else{
            rewardAd?.loadAd()
        }
    }

    /**
     * 原生广告
     * callback 广告展示后回调
     */
    fun loadNativeAd(posId: String?, container: ViewGroup, callback: (() -> Unit)?) {
        // Unlike the other show methods, the switch-off path here does not invoke the callback.
        if (!EasyAd.adSwitch){
            return
        }
        if (adShown){
            return
        }
        // This blocks overlapping requests; it is cleared on error or once the load returns.
        if (loading){
            return
        }

        loading = true

        val hjAdsNativeAdRequest = HJNativeAdRequest(posId, "", 1, null)
        LogCat.e("adset:信息流开始加载")
        // Each load replaces nativeAd with a new object built for this posId.
        nativeAd =  HjAdsSdkNativeAd(activityRef.get(),hjAdsNativeAdRequest)
        nativeAd?.loadAd(object : HJOnAdsNativeAdLoadListener {
            override fun onError(error: HJAdError?, placementId: String?) {
                loading = false
            }

            override fun onFeedAdLoad(placementId: String?) {
                loading = false

                // The returned list is stored in nativeAds so that destroy can release every
                // entry.
                nativeAd?.let { it ->
                    nativeAds = it.nativeAdDataList
                }
                // Only the first returned ad is rendered and placed; an empty list leaves the
                // container untouched.
                if (nativeAds.size > 0) {
                    var nativeAdData= nativeAds.get(0)
                    // Picking a dislike option removes the ad view from the container.
                    nativeAdData.setDislikeInteractionCallback(activityRef.get(), object : HJNativeAdData.DislikeInteractionCallback {
                        override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                            LogCat.e("sssssssssss，" + position+" "+value+" "+enforce)
                            container.removeAllViews()
                        }

                        override fun onCancel() {
                            LogCat.e("sssssssssss,onCancel")
                        }

                        override fun onShow() {
                            LogCat.e("sssssssssss，onShow")
                        }
                    })
                    nativeAdData.render()
                    val adView = nativeAdData.getExpressAdView()
                    // When no express view comes back, adShown stays false and a later call can
                    // try again.
                    adView?.let {
                        container.removeAllViews()
                        container.addView(it)
                        adShown = true
                        loading = false
                        callback?.invoke()
                    }
                }

            }


        })


    }

    /**
     * 横幅广告：与信息流同一位置展示
     */
    fun showBanner(posId: String?, container: ViewGroup, callback: (() -> Unit)?) = loadNativeAd(posId, container, callback)

    /**
     * 显示splash广告
     */
    fun showSplash(posId: String?, container: ViewGroup?, onResult: ((showed: Boolean) -> Unit)?) {
        if (!EasyAd.adSwitch){
            onResult?.invoke(false)
            return
        }

        val context = activityRef.get()
        LogCat.e("[DemoUtil][logAndToast]:开屏广告请求中")
        val sdkAdRequest = HJSplashAdRequest(posId, null, null)
        sdkAdRequest.setDisableAutoHideAd(true)
        // A new splash object and listener are made on every call, replacing any earlier splashAd.
        splashAd =  HJAdsSdkSplash( activityRef.get(),sdkAdRequest, SplashAdListener(onResult))

        splashAd?.loadAndShow(container)
    }

    /**
     * onResult can fire more than once: true when the splash is presented and false when it is
     * later closed, or false once on a load failure.
     */
    class SplashAdListener(private val onResult: ((showed: Boolean) -> Unit)?) : HJOnAdsSdkSplashListener {
            override fun onSplashAdFailToLoad(error: HJAdError?, placementId: String?) {
                onResult?.invoke(false)
            }

            override fun onSplashAdSuccessPresent() {
                onResult?.invoke(true)
            }

            override fun onSplashAdClicked() {
            }

            override fun onSplashAdSuccessLoad(placementId: String?) {

            }


            override fun onSplashClosed() {
                onResult?.invoke(false)
            }
    }

    /**
     * Releases the splash ad, every entry of nativeAds and nativeAd, then drops the splash and
     * native references.
     */
    fun destroy() {
        splashAd?.destroy()
        // After this, activityRef.get() returns null for any later call on this manager.
        activityRef.clear()
        if (nativeAds.size > 0) {
            for (nativeAdData in nativeAds) {
                nativeAdData.destroy()
            }
        }


        nativeAd?.let {
            nativeAd?.destroy()
        }
        nativeAd = null;
        splashAd = null;
    }
}
