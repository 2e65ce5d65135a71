// Stand-in for the HJ ad SDK (com.hzhj.openads, vendor AAR, not served by any registry): its listener interfaces.
package com.hzhj.openads.listener

import com.hzhj.openads.HJRewardVerify
import com.hzhj.openads.domain.HJAdError

interface HJOnAdsSdkSplashListener {
    fun onSplashAdSuccessLoad(placementId: String?)
    fun onSplashAdFailToLoad(error: HJAdError?, placementId: String?)
    fun onSplashAdSuccessPresent()
    fun onSplashAdClicked()
    fun onSplashClosed()
}

interface HJOnAdsSdkInterstitialListener {
    fun onInterstitialAdLoadSuccess(placementId: String?)
    fun onInterstitialAdLoadError(error: HJAdError?, placementId: String?)
    fun onInterstitialAdPlayStart()
    fun onInterstitialAdPlayEnd()
    fun onInterstitialAdPlayError(error: HJAdError?, placementId: String?)
    fun onInterstitialAdClicked()
    fun onInterstitialAdClosed()
}

interface HJOnAdsSdkRewardListener {
    fun onVideoAdLoadSuccess(placementId: String?)
    fun onVideoAdLoadError(error: HJAdError, placementID: String)
    fun onVideoAdPlayStart()
    fun onVideoAdPlayEnd()
    fun onVideoAdPlayError(error: HJAdError, placementID: String)
    fun onVideoAdClicked()
    fun onVideoRewarded(s: String?, rewardVerify: HJRewardVerify?)
    fun onVideoAdClosed()
}

interface HJOnAdsNativeAdLoadListener {
    fun onFeedAdLoad(placementId: String?)
    fun onError(error: HJAdError?, placementId: String?)
}
