// Stand-in for KDTabLayout (com.github.xuqk:KDTabLayout, JitPack only, not served here): a rounded line
// under the selected tab, filled with a startColor→endColor gradient. Its two ends follow the pager
// scroll through their own interpolators, so the line stretches and shrinks between tabs.
package github.xuqk.kdtablayout.widget.indicator

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import github.xuqk.kdtablayout.KDTabLayout
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.KDTabIndicator

class KDColorIndicator(tabLayout: KDTabLayout) : KDTabIndicator(tabLayout) {
    private val density = tabLayout.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    /** px; the line's width when style is STYLE_FIXED. */
    var lineWidth = 20 * density
    /** px */
    var lineHeight = 3 * density
    var startColor = 0xFF000000.toInt()
    var endColor = 0xFF000000.toInt()
    /** STYLE_FIXED: lineWidth wide, centred under the tab; STYLE_MATCH_TAB: as wide as the tab. */
    var style = STYLE_FIXED
    /** px corner radius */
    var radius = 0f
    var startInterpolator: Interpolator = LinearInterpolator()
    var endInterpolator: Interpolator = LinearInterpolator()

    override fun draw(canvas: Canvas, from: KDTab, to: KDTab?, fraction: Float) {
        fun half(tab: KDTab) = (if (style == STYLE_MATCH_TAB) tab.width.toFloat() else lineWidth) / 2
        val c0 = (from.left + from.right) / 2f
        val c1 = to?.let { (it.left + it.right) / 2f } ?: c0
        val h0 = half(from)
        val h1 = to?.let(::half) ?: h0
        val l = (c0 - h0) + ((c1 - h1) - (c0 - h0)) * startInterpolator.getInterpolation(fraction)
        val r = (c0 + h0) + ((c1 + h1) - (c0 + h0)) * endInterpolator.getInterpolation(fraction)
        val bottom = from.bottom.toFloat()
        rect.set(l, bottom - lineHeight, r, bottom)
        paint.shader = LinearGradient(l, 0f, r, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    companion object {
        const val STYLE_FIXED = 0
        const val STYLE_MATCH_TAB = 1
    }
}
