// Stand-in for Umeng analytics (com.umeng, vendor AAR, not served by any registry): page tracking that
// records and sends nothing off the device.
package com.umeng.analytics

object MobclickAgent {
    enum class PageMode { AUTO }

    @JvmStatic
    fun setPageCollectionMode(mode: PageMode) {}
}
