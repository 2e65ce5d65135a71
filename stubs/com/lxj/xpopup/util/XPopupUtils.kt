// Stand-in for XPopup (not served by any registry): window size helpers.
package com.lxj.xpopup.util

import android.content.Context

object XPopupUtils {
    @JvmStatic fun getAppWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic fun getAppHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
