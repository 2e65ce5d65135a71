// Stand-in for XPopup (not served by any registry): a confirm dialog (title, content, cancel and confirm) built in code.
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.util.XPopupUtils

open class ConfirmPopupView(context: Context) : CenterPopupView(context) {
    var title: CharSequence? = null
    var content: CharSequence? = null
    var cancelText: CharSequence? = null
    var confirmText: CharSequence? = null
    var isHideCancel = false
    private var confirmListener: OnConfirmListener? = null
    private var cancelListener: OnCancelListener? = null

    fun setListener(confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?) = apply {
        this.confirmListener = confirmListener
        this.cancelListener = cancelListener
    }

    override fun getPopupWidth() = (XPopupUtils.getAppWidth(context) * 0.8f).toInt()

    override fun createImplView(): View {
        val dp = resources.displayMetrics.density
        fun text(s: CharSequence?, size: Float, color: Int) = TextView(context).apply {
            text = s
            textSize = size
            setTextColor(color)
            setPadding((12 * dp).toInt(), (10 * dp).toInt(), (12 * dp).toInt(), (10 * dp).toInt())
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply { setColor(Color.WHITE); cornerRadius = 10 * dp }
            setPadding((8 * dp).toInt(), (12 * dp).toInt(), (8 * dp).toInt(), (4 * dp).toInt())
            addView(text(title, 18f, Color.BLACK).apply { typeface = Typeface.DEFAULT_BOLD })
            if (!content.isNullOrEmpty()) addView(text(content, 15f, Color.DKGRAY))
            addView(LinearLayout(context).apply {
                gravity = Gravity.END
                if (!isHideCancel) addView(text(cancelText ?: "取消", 16f, Color.GRAY).apply {
                    // Here the popup is dismissed before onCancel runs, whereas XPopup's
                    // ConfirmPopupView calls the listener first and then dismisses.
                    setOnClickListener { dismiss(); cancelListener?.onCancel() }
                })
                addView(text(confirmText ?: "确定", 16f, 0xFF1E88E5.toInt()).apply {
                    // Confirm also dismisses first, and on every tap, whereas XPopup calls
                    // onConfirm first and dismisses only when the popup's autoDismiss setting is
                    // on.
                    setOnClickListener { dismiss(); confirmListener?.onConfirm() }
                })
            })
        }
    }
}
