// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, vendor AAR, not served by any registry): the content
// page loads like a network with nothing to serve, as an empty fragment.
package com.kwad.sdk.api

import androidx.fragment.app.Fragment

object KsAdSDK {
    @JvmStatic
    fun getLoadManager(): KsLoadManager = KsLoadManager { scene -> KsContentPage(scene, Fragment()) }
}

fun interface KsLoadManager {
    fun loadContentPage(scene: KsScene): KsContentPage
}

class KsContentPage(val scene: KsScene, val fragment: Fragment)

class KsScene private constructor(val posId: Long, val backUrl: String?) {
    class Builder(private val posId: Long) {
        private var backUrl: String? = null

        fun setBackUrl(url: String?) = apply { backUrl = url }

        fun build() = KsScene(posId, backUrl)
    }
}

interface KsInitCallback {
    fun onSuccess()
    fun onFail(code: Int, msg: String)
}
