// Stand-in for the HJ ad SDK (com.hzhj.openads, vendor AAR, not served by any registry): its error and native-ad types.
package com.hzhj.openads.domain

import android.app.Activity
import android.view.View

class HJAdError(val errorCode: Int, val message: String) {
    override fun toString() = "HJAdError($errorCode, $message)"
}

/** A loaded native ad. The stand-in network fills none, so nothing implements it. */
interface HJNativeAdData {
    fun setDislikeInteractionCallback(activity: Activity?, callback: DislikeInteractionCallback)
    fun render()
    fun getExpressAdView(): View?
    fun destroy()

    interface DislikeInteractionCallback {
        fun onSelected(position: Int, value: String?, enforce: Boolean)
        fun onCancel()
        fun onShow()
    }
}
