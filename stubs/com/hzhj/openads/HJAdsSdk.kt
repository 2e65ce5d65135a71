// Stand-in for the HJ ad SDK (com.hzhj.openads, vendor AAR, not served by any registry): an ad network
// that never has an ad. Every load answers later, on the main thread, through the listener's error path.
package com.hzhj.openads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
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

/** One pending answer of the network, posted to the main thread; destroy() drops it unanswered. */
internal class NoFill(private val placementId: String?) {
    private val main = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    fun answer(code: Int, message: String, deliver: (HJAdError, String) -> Unit) {
        cancel()
        pending = Runnable { pending = null; deliver(HJAdError(code, message), placementId.orEmpty()) }
            .also { main.post(it) }
    }

    fun cancel() {
        pending?.let(main::removeCallbacks)
        pending = null
    }
}

private const val NO_FILL = 204
private const val NOT_READY = 4001

class HJAdsSdkSplash(activity: Activity?, request: HJSplashAdRequest, private val listener: HJOnAdsSdkSplashListener) {
    private val net = NoFill(request.placementId)

    fun loadAndShow(container: ViewGroup?) = net.answer(NO_FILL, "no fill", listener::onSplashAdFailToLoad)

    fun destroy() = net.cancel()
}

class HJAdsSdkInterstitial(activity: Activity?, request: HJInterstitialAdRequest, private val listener: HJOnAdsSdkInterstitialListener) {
    private val net = NoFill(request.placementId)

    /** Nothing is ever loaded, so nothing is ever ready to show. */
    fun isReady(): Boolean = false

    fun loadAd() = net.answer(NO_FILL, "no fill", listener::onInterstitialAdLoadError)

    fun show(options: Map<String, Any>?) = net.answer(NOT_READY, "ad not ready", listener::onInterstitialAdPlayError)
}

/** A rewarded ad that never loads, so onVideoRewarded is never called. */
class HJAdsSdkReward(activity: Activity?, request: HJRewardAdRequest, private val listener: HJOnAdsSdkRewardListener) {
    private val net = NoFill(request.placementId)

    fun isReady(): Boolean = false

    fun loadAd() = net.answer(NO_FILL, "no fill", listener::onVideoAdLoadError)

    fun show(options: Map<String, Any>?) = net.answer(NOT_READY, "ad not ready", listener::onVideoAdPlayError)
}

class HjAdsSdkNativeAd(activity: Activity?, request: HJNativeAdRequest) {
    private val net = NoFill(request.placementId)

    /** The ads of the last load: always none. */
    val nativeAdDataList: List<HJNativeAdData> = emptyList()

    fun loadAd(listener: HJOnAdsNativeAdLoadListener) = net.answer(NO_FILL, "no fill", listener::onError)

    fun destroy() = net.cancel()
}

/** Server-side verification of a reward; never produced, since no reward is ever granted. */
class HJRewardVerify
