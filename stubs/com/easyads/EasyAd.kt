// Stand-in for EasyAds (com.easyads, vendor AAR, not served by any registry): the app-wide ad switch,
// set from the server config (all_ad_switch). Until the config arrives ads stay on, so ad gates
// go through the ad network (which fills nothing) rather than being waved through.
package com.easyads

object EasyAd {
    @JvmStatic
    var adSwitch: Boolean = true
}
