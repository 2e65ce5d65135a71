// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, vendor AAR, not served by any registry): a feed ad; none is ever loaded.
package com.bytedance.sdk.openadsdk

interface TTFeedAd {
    val title: String?
}
