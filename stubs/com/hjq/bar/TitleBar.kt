// Stand-in for hjq TitleBar (com.github.getActivity:TitleBar, JitPack only, not served here): a bar with a
// back button on the left, a centred title and a right action, built in code. From XML it reads the
// attributes title, leftTitle and rightTitle when the app declares them.
package com.hjq.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class TitleBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    constructor(context: Context) : this(context, null)

    private fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics)

    private fun side(gravity: Int) = TextView(context).apply {
        this.gravity = Gravity.CENTER_VERTICAL
        setPadding(dp(12f).toInt(), 0, dp(12f).toInt(), 0)
        setTextColor(Color.parseColor("#333333"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        compoundDrawablePadding = dp(4f).toInt()
        this@TitleBar.addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity))
    }

    val leftView: TextView = side(Gravity.START or Gravity.CENTER_VERTICAL)
    val titleView: TextView = TextView(context).apply {
        gravity = Gravity.CENTER
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(Color.parseColor("#222222"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        this@TitleBar.addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }
    val rightView: TextView = side(Gravity.END or Gravity.CENTER_VERTICAL)
    private var listener: OnTitleBarListener? = null

    init {
        minimumHeight = dp(48f).toInt()
        setLeftIcon(BackArrow(dp(10f), dp(2f)))
        // Other TitleBar attributes set in XML, such as icons, colours and bar style, are ignored
        // here. The library applies them.
        if (attrs != null) {
            fun text(name: String): CharSequence? {
                val id = resources.getIdentifier(name, "attr", context.packageName)
                if (id == 0) return null
                val a = context.obtainStyledAttributes(attrs, intArrayOf(id))
                return try { a.getText(0) } finally { a.recycle() }
            }
            text("title")?.let(::setTitle)
            text("leftTitle")?.let { leftView.text = it }
            text("rightTitle")?.let(::setRightTitle)
        }
        leftView.setOnClickListener { listener?.onLeftClick(this) }
        titleView.setOnClickListener { listener?.onTitleClick(this) }
        rightView.setOnClickListener { listener?.onRightClick(this) }
    }

    fun setTitle(title: CharSequence?) = apply { titleView.text = title }

    fun setRightTitle(title: CharSequence?) = apply { rightView.text = title }

    fun setLeftIcon(drawable: Drawable?) = apply {
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        leftView.setCompoundDrawables(drawable, null, null, null)
    }

    fun setOnTitleBarListener(listener: OnTitleBarListener?) = apply { this.listener = listener }

    /** The default back icon: a left-pointing chevron. */
    private class BackArrow(private val size: Float, stroke: Float) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE; strokeWidth = stroke; color = Color.parseColor("#333333")
            strokeCap = Paint.Cap.ROUND; strokeJoin = Paint.Join.ROUND
        }

        override fun draw(canvas: Canvas) {
            val b = bounds
            val half = size / 2
            canvas.drawPath(Path().apply {
                moveTo(b.exactCenterX() + half / 2, b.exactCenterY() - half)
                lineTo(b.exactCenterX() - half / 2, b.exactCenterY())
                lineTo(b.exactCenterX() + half / 2, b.exactCenterY() + half)
            }, paint)
        }

        override fun getIntrinsicWidth() = (size * 1.6f).toInt()
        override fun getIntrinsicHeight() = (size * 1.6f).toInt()
        override fun setAlpha(alpha: Int) { paint.alpha = alpha }
        override fun setColorFilter(filter: ColorFilter?) { paint.colorFilter = filter }
        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}

interface OnTitleBarListener {
    fun onLeftClick(titleBar: TitleBar) {}
    fun onTitleClick(titleBar: TitleBar) {}
    fun onRightClick(titleBar: TitleBar) {}
}
