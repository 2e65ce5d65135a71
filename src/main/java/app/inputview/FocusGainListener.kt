package app.inputview

import android.view.View

/**
 * Forwards focus changes to the wrapped listener, dropping every loss of focus.
 */
class FocusGainListener(private val listener: View.OnFocusChangeListener) :
    View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Only notify listener when there is a gain of focus.
        if (hasFocus) {
            listener.onFocusChange(view, hasFocus)
        }
    }

}
