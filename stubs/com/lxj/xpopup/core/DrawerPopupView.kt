// Stand-in for XPopup (not served by any registry): a full-height popup at the left (default) or right edge.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import com.lxj.xpopup.enums.PopupPosition

open class DrawerPopupView(context: Context) : BasePopupView(context) {
    override fun contentParams() = params(
        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
        if (popupInfo.popupPosition == PopupPosition.Right) Gravity.END else Gravity.START
    )
}
