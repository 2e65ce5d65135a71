/*
 * Builds a centred popup in code without a layout file: a white vertical column with a message
 * line and two tappable text rows. Tapping a row dismisses the popup first and then calls onAction
 * with that row's code, 0 for the upper row and 1 for the lower.
 */
package com.lanrorex.novel.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView

/** Asked when a chapter fails to load: [onAction] gets 0 to retry, 1 to change source. */
class RetryBookPopup(context: Context, private val onAction: (Int) -> Unit) : CenterPopupView(context) {

    override fun createImplView(): View {
        // 16 dp in pixels; at density 2.0 every side gets 32 px of padding.
        val pad = (16 * resources.displayMetrics.density).toInt()
        fun button(text: String, action: Int) = TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            // Dismissal comes first, so the callback runs with the popup already closing.
            setOnClickListener { dismiss(); onAction(action) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // 0xFFFFFFFF is too large for Int in Kotlin and is typed Long, so toInt yields the
            // opaque white colour value.
            setBackgroundColor(0xFFFFFFFF.toInt())
            addView(TextView(context).apply { text = "章节加载失败"; gravity = Gravity.CENTER; setPadding(pad, pad, pad, pad) })
            addView(button("重试", 0))
            addView(button("换源", 1))
        }
    }
}
