/*
 * Zooms and pans the whole list by transforming the canvas in dispatchDraw. The scale and
 * translation it uses are shared by two gesture detectors, which see every touch before normal
 * RecyclerView handling.
 */
package com.lanrorex.novel.weight

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.recyclerview.widget.RecyclerView

/** A list that zooms with two fingers (1x to 3x, double tap resets) and reports single taps. */
class ZoomRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    interface Callback {
        /** A single tap at (x, y) in view coordinates. */
        fun onTap(x: Float, y: Float) {}
    }

    private var callback: Callback? = null
    private var scale = 1f
    private var transX = 0f
    private var transY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(d: ScaleGestureDetector): Boolean {
            // Scale is capped to the range 1 to 3, and the translation is rescaled about the focus
            // point so the content under the fingers stays put. For example, going from 1x to 2x
            // at focusX 100 with transX 0 gives transX -100.
            val next = (scale * d.scaleFactor).coerceIn(1f, 3f)
            val f = next / scale
            transX = d.focusX - (d.focusX - transX) * f
            transY = d.focusY - (d.focusY - transY) * f
            scale = next
            clampTranslation()
            invalidate()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            callback?.onTap(e.x, e.y)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            scale = 1f; transX = 0f; transY = 0f
            invalidate()
            return true
        }

        // Pans only horizontally while zoomed, leaving vertical drags to the list's own scrolling.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            if (scale > 1f) {
                transX -= dx
                clampTranslation()
                invalidate()
            }
            return false
        }
    })

    fun setTouchListener(callback: Callback?) {
        this.callback = callback
    }

    private fun clampTranslation() {
        // Keeps the scaled content covering the view by holding translation between -(size ×
        // (scale - 1)) and 0. For example, a 1080 px width at 2x allows -1080 to 0.
        val maxX = width * (scale - 1f)
        transX = transX.coerceIn(-maxX, 0f)
        transY = transY.coerceIn(-height * (scale - 1f), 0f)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(ev)
        gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        // Translating before scaling means a child point x shows at transX + scale × x.
        canvas.translate(transX, transY)
        canvas.scale(scale, scale)
        super.dispatchDraw(canvas)
        canvas.restore()
    }
}
