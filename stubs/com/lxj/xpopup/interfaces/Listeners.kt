// Stand-in for XPopup (not served by any registry): listeners of the confirm popup and the popup lifecycle.
package com.lxj.xpopup.interfaces

import com.lxj.xpopup.core.BasePopupView

fun interface OnConfirmListener { fun onConfirm() }

fun interface OnCancelListener { fun onCancel() }

interface XPopupCallback {
    fun onCreated(popupView: BasePopupView) {}
    fun beforeShow(popupView: BasePopupView) {}
    fun onShow(popupView: BasePopupView) {}
    fun beforeDismiss(popupView: BasePopupView) {}
    fun onDismiss(popupView: BasePopupView) {}
    /** true when the callback handled the back press itself. */
    fun onBackPressed(popupView: BasePopupView): Boolean = false
}
