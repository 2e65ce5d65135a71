// Stand-in for hjq ShapeView (com.github.getActivity:ShapeView, JitPack only, not served here): layouts
// whose background is drawn by a ShapeDrawableBuilder.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.hjq.shape.builder.ShapeDrawableBuilder

open class ShapeFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    constructor(context: Context) : this(context, null)

    val shapeDrawableBuilder = ShapeDrawableBuilder(this, attrs)
}

open class ShapeLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    constructor(context: Context) : this(context, null)

    val shapeDrawableBuilder = ShapeDrawableBuilder(this, attrs)
}
