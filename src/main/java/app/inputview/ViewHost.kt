/*
 * Gives access to an input-action implementation, a touch handler and view lookup by id.
 */
package app.inputview

import android.view.View
import androidx.annotation.IdRes

interface ViewHost {
    val inputActionImpl: InputActionImpl
    fun findViewById(@IdRes id: Int): View?
    val resetActionImpl: TouchHandler
}
