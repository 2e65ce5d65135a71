// Stand-in for KDTabLayout (com.github.xuqk:KDTabLayout, JitPack only, not served here): text tabs whose
// colour, size and weight move from the normal to the selected look as the tab gets selected.
package github.xuqk.kdtablayout.widget.tab

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import github.xuqk.kdtablayout.widget.KDTab
import kotlin.math.max
import kotlin.properties.Delegates

/** Colour blends from normal to selected. */
open class KDColorMorphingTextTab(context: Context, val text: String) : KDTab(context) {
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private fun <T> look(initial: T) = Delegates.observable(initial) { _, _, _ -> requestLayout(); invalidate() }

    // Callers use both property and setter-call syntax, so each look has a setter function too.
    /** dp on each side of the text. */
    @set:JvmName("horizontalPadding") var horizontalPadding by look(10f)
    @set:JvmName("selectedBold") var selectedBold by look(false)
    /** sp */
    @set:JvmName("selectedTextSize") var selectedTextSize by look(16f)
    /** sp */
    @set:JvmName("normalTextSize") var normalTextSize by look(14f)
    @set:JvmName("selectedTextColor") var selectedTextColor by look(Color.BLACK)
    @set:JvmName("normalTextColor") var normalTextColor by look(Color.GRAY)
    /** When true the tab's width follows the current text size instead of the larger one. */
    @set:JvmName("resizeWithFontSize") var resizeWithFontSize by look(false)

    fun setHorizontalPadding(dp: Float) { horizontalPadding = dp }
    fun setSelectedBold(bold: Boolean) { selectedBold = bold }
    fun setSelectedTextSize(sp: Float) { selectedTextSize = sp }
    fun setNormalTextSize(sp: Float) { normalTextSize = sp }
    fun setSelectedTextColor(color: Int) { selectedTextColor = color }
    fun setNormalTextColor(color: Int) { normalTextColor = color }
    fun setResizeWithFontSize(resize: Boolean) { resizeWithFontSize = resize }

    private fun px(unit: Int, v: Float) = TypedValue.applyDimension(unit, v, resources.displayMetrics)

    protected fun setUpPaint(progress: Float) {
        paint.textSize = px(TypedValue.COMPLEX_UNIT_SP, normalTextSize + (selectedTextSize - normalTextSize) * progress)
        paint.isFakeBoldText = selectedBold && progress > 0.5f
    }

    override fun onProgressChanged() = if (resizeWithFontSize) requestLayout() else invalidate()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setUpPaint(if (resizeWithFontSize) selectingProgress else if (selectedTextSize > normalTextSize) 1f else 0f)
        val w = paint.measureText(text) + 2 * px(TypedValue.COMPLEX_UNIT_DIP, horizontalPadding)
        val fm = paint.fontMetrics
        val h = fm.descent - fm.ascent + px(TypedValue.COMPLEX_UNIT_DIP, 12f)
        setMeasuredDimension(resolveSize(w.toInt() + 1, widthMeasureSpec), resolveSize(max(h.toInt(), suggestedMinimumHeight), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        setUpPaint(selectingProgress)
        paint.color = ArgbEvaluator().evaluate(selectingProgress, normalTextColor, selectedTextColor) as Int
        drawText(canvas)
    }

    protected fun drawText(canvas: Canvas) {
        val fm = paint.fontMetrics
        canvas.drawText(text, (width - paint.measureText(text)) / 2, height / 2f - (fm.ascent + fm.descent) / 2, paint)
    }
}

/** The selected colour sweeps over the text from the left as the tab gets selected. */
class KDColorClipTextTab(context: Context, text: String) : KDColorMorphingTextTab(context, text) {
    override fun onDraw(canvas: Canvas) {
        setUpPaint(selectingProgress)
        paint.color = normalTextColor
        drawText(canvas)
        canvas.save()
        canvas.clipRect(0f, 0f, width * selectingProgress, height.toFloat())
        paint.color = selectedTextColor
        drawText(canvas)
        canvas.restore()
    }
}
