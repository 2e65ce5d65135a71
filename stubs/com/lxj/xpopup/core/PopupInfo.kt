// Stand-in for XPopup (not served by any registry): the settings of one popup.
package com.lxj.xpopup.core

import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.XPopupCallback

class PopupInfo {
    var isDismissOnBackPressed = true
    var isDismissOnTouchOutside = true
    var hasShadowBg = true
    /** false: the popup also covers the status bar (it is put on the decor view). */
    var hasStatusBar = true
    /** false: the popup also covers the navigation bar (it is put on the decor view). */
    var hasNavigationBar = true
    /** true: the views are dropped on dismiss and built again (onCreate again) on the next show. */
    var isDestroyOnDismiss = false
    var popupPosition: PopupPosition? = null
    var xPopupCallback: XPopupCallback? = null
}
