package com.core.engine.model

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/** Holds the battery icon of the reader/player status bar. */
class BatteryHelper(context: Context) {
    var batteryView: BatteryView? = BatteryView(context)

    /** A battery outline filled to the charge fraction (0..1). */
    class BatteryView(context: Context) : View(context) {
        private var fraction = 0f
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY; strokeWidth = 2f }

        fun setChargingFraction(value: Float) {
            fraction = value.coerceIn(0f, 1f)
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            val w = width - 4f
            paint.style = Paint.Style.STROKE
            canvas.drawRect(1f, 1f, w, height - 1f, paint)
            paint.style = Paint.Style.FILL
            canvas.drawRect(w, height / 3f, width.toFloat(), height * 2 / 3f, paint)
            canvas.drawRect(3f, 3f, 3f + (w - 6f) * fraction, height - 3f, paint)
        }
    }
}
