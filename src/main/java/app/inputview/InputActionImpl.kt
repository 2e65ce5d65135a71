/*
 * Declares what an input view exposes: state flags, clearing, reset, focus and click listeners, an
 * activity check and its EditText.
 */
package app.inputview

import android.view.View
import android.widget.EditText

interface InputActionImpl {

    fun setState(usePrefix: Boolean, deInitial: Boolean)

    fun clear()

    fun setFocusChangeListener(listener: View.OnFocusChangeListener)

    fun setClickListener(listener: View.OnClickListener)

    fun isActive(): Boolean

    fun reset()

    val editText: EditText
}
