/*
 * Contract for intercepting and dispatching touch events, toggling interception, and posting
 * runnables.
 */
package app.inputview

import android.view.MotionEvent

interface TouchHandler {
    fun setIntercepting(deIntercept: Boolean)

    fun interceptTouch(ev: MotionEvent, consumed: Boolean): Boolean

    fun dispatchTouch(ev: MotionEvent)

    fun post(action: Runnable)
}
