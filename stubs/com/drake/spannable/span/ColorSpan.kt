// Stand-in for spannable (not served by any registry): text colour span (grey unless given).
package com.drake.spannable.span

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

open class ColorSpan(@ColorInt color: Int = Color.GRAY) : ForegroundColorSpan(color)
