// Stand-in for hjq ShapeView (com.github.getActivity:ShapeView, JitPack only, not served here): builds a
// view's background shape (fill, corner radius, stroke, selected-state colours). From XML it reads
// the attributes shape, shape_radius, shape_solidColor, shape_solidSelectedColor, shape_strokeColor,
// shape_strokeSelectedColor and shape_strokeWidth when the app declares them.
package com.hjq.shape.builder

import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View

class ShapeDrawableBuilder(private val view: View, attrs: AttributeSet? = null) {
    private var shape = GradientDrawable.RECTANGLE
    private var radius = 0f
    private var solidColor = Color.TRANSPARENT
    private var solidSelectedColor: Int? = null
    private var strokeColor = Color.TRANSPARENT
    private var strokeSelectedColor: Int? = null
    private var strokeWidth = 0

    init {
        if (attrs != null) {
            val context = view.context
            var found = false
            fun <T> read(name: String, get: TypedArray.() -> T): T? {
                val id = context.resources.getIdentifier(name, "attr", context.packageName)
                if (id == 0) return null
                val a = context.obtainStyledAttributes(attrs, intArrayOf(id))
                return try { if (a.hasValue(0)) a.get().also { found = true } else null } finally { a.recycle() }
            }
            read("shape") { getInt(0, shape) }?.let { shape = it }
            read("shape_radius") { getDimension(0, 0f) }?.let { radius = it }
            read("shape_solidColor") { getColor(0, 0) }?.let { solidColor = it }
            solidSelectedColor = read("shape_solidSelectedColor") { getColor(0, 0) }
            read("shape_strokeColor") { getColor(0, 0) }?.let { strokeColor = it }
            strokeSelectedColor = read("shape_strokeSelectedColor") { getColor(0, 0) }
            read("shape_strokeWidth") { getDimensionPixelSize(0, 0) }?.let { strokeWidth = it }
            if (found) intoBackground()
        }
    }

    fun setSolidColor(color: Int) = apply { solidColor = color }
    fun setStrokeSelectedColor(color: Int) = apply { strokeSelectedColor = color }

    private fun buildBackgroundDrawable(): Drawable {
        fun layer(solid: Int, stroke: Int) = GradientDrawable().apply {
            shape = this@ShapeDrawableBuilder.shape
            cornerRadius = radius
            setColor(solid)
            setStroke(strokeWidth, stroke)
        }
        val normal = layer(solidColor, strokeColor)
        if (solidSelectedColor == null && strokeSelectedColor == null) return normal
        // Only the selected state gets its own layer here. The pressed, focused and disabled
        // colours, which the library also turns into drawable states, are neither read nor drawn.
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), layer(solidSelectedColor ?: solidColor, strokeSelectedColor ?: strokeColor))
            addState(intArrayOf(), normal)
        }
    }

    fun intoBackground() { view.background = buildBackgroundDrawable() }
}
