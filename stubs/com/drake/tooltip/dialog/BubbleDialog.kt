// Stand-in for Tooltip (com.github.liangjingkanji:Tooltip, not served by any registry): a small
// loading dialog (spinner and title) built in code.
package com.drake.tooltip.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

open class BubbleDialog @JvmOverloads constructor(
    context: Context,
    private var title: CharSequence = "加载中",
    themeResId: Int = 0,
) : Dialog(context, themeResId) {
    private lateinit var titleView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dp = context.resources.displayMetrics.density
        val pad = (16 * dp).toInt()
        titleView = TextView(context).apply { text = title; setTextColor(Color.WHITE); setPadding(0, pad / 2, 0, 0) }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply { setColor(0xCC000000.toInt()); cornerRadius = 8 * dp }
            addView(ProgressBar(context))
            addView(titleView)
        })
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** Changes the text under the spinner, also while shown. */
    override fun setTitle(title: CharSequence?) {
        this.title = title ?: ""
        if (::titleView.isInitialized) titleView.text = this.title
    }
}
