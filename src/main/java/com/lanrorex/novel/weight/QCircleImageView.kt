/*
 * Draws in three layers: the fill circle, then the image clipped to a smaller circle inside the
 * border, then the ring on top.
 */
package com.lanrorex.novel.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view clipped to a circle, with a fill colour behind the image and a ring around it. */
class QCircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.TRANSPARENT }
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val clip = Path()
    private var borderWidth = 0

    fun setCircleBackgroundColor(color: Int) { fill.color = color; invalidate() }
    fun setBorderColor(color: Int) { ring.color = color; invalidate() }
    fun setBorderWidth(width: Int) { borderWidth = width; ring.strokeWidth = width.toFloat(); invalidate() }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        // The circle fits the shorter side. For example, a 100x80 view with a 4 px border gives r
        // = 40, clips the image to radius 36, and strokes the ring at 38 so its 4 px width spans
        // 36 to 40.
        val r = minOf(cx, cy)
        canvas.drawCircle(cx, cy, r, fill)
        clip.reset()
        clip.addCircle(cx, cy, r - borderWidth, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
        if (borderWidth > 0) canvas.drawCircle(cx, cy, r - borderWidth / 2f, ring)
    }
}
