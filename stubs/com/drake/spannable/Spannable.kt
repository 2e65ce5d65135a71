// Stand-in for spannable (com.github.liangjingkanji:spannable, not served by any registry): appends
// text carrying one span or an array of spans.
package com.drake.spannable

import android.text.Spanned
import android.text.SpannableStringBuilder

/** A new text: this, then [text] carrying [what] (one span or an array of spans). */
fun CharSequence.addSpan(text: CharSequence, what: Any? = null, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence =
    SpannableStringBuilder(this).appendSpan(text, what, flags)

/** Like [addSpan], but appends in place when this already is a SpannableStringBuilder. */
fun CharSequence.appendSpan(text: CharSequence, what: Any? = null, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val builder = this as? SpannableStringBuilder ?: SpannableStringBuilder(this)
    val start = builder.length
    builder.append(text)
    val spans = if (what is Array<*>) what.toList() else listOfNotNull(what)
    for (span in spans) if (span != null) builder.setSpan(span, start, builder.length, flags)
    return builder
}
