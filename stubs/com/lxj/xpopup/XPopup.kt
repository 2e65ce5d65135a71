// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served by any registry): builder of the popups below.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener

class XPopup private constructor() {
    class Builder(private val context: Context) {
        private val popupInfo = PopupInfo()

        fun popupPosition(position: PopupPosition) = apply { popupInfo.popupPosition = position }

        fun asCustom(popupView: BasePopupView): BasePopupView = popupView.also { it.popupInfo = popupInfo }

        fun asConfirm(title: CharSequence?, content: CharSequence?, confirmListener: OnConfirmListener?): ConfirmPopupView =
            ConfirmPopupView(context).also {
                it.title = title
                it.content = content
                it.setListener(confirmListener, null)
                asCustom(it)
            }
    }
}
