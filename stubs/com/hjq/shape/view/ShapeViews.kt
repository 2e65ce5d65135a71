// Stand-in for hjq ShapeView (com.github.getActivity:ShapeView, JitPack only, not served here): widgets
// whose background is drawn by a ShapeDrawableBuilder.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.hjq.shape.builder.ShapeDrawableBuilder

/**
 * ShapeTextView and ShapeEditText here have no text colour builder, unlike the library's, so the
 * shape_text attributes have no effect.
 */
open class ShapeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    constructor(context: Context) : this(context, null)

    val shapeDrawableBuilder = ShapeDrawableBuilder(this, attrs)
}

open class ShapeEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    constructor(context: Context) : this(context, null)

    val shapeDrawableBuilder = ShapeDrawableBuilder(this, attrs)
}

open class ShapeImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    constructor(context: Context) : this(context, null)

    val shapeDrawableBuilder = ShapeDrawableBuilder(this, attrs)
}
