// Stand-in for the HJ ad SDK (com.hzhj.openads, vendor AAR, not served by any registry): ad requests (placement, user, options).
package com.hzhj.openads.req

class HJSplashAdRequest(val placementId: String?, val userId: String?, val options: Map<String, Any>?) {
    var disableAutoHideAd = false
        private set

    fun setDisableAutoHideAd(disable: Boolean) { disableAutoHideAd = disable }
}

class HJInterstitialAdRequest(val placementId: String?, val userId: String?, val options: Map<String, Any>?)

class HJRewardAdRequest(val placementId: String?, val userId: String?, val options: Map<String, Any>?)

class HJNativeAdRequest(val placementId: String?, val userId: String?, val adCount: Int, val options: Map<String, Any>?)
