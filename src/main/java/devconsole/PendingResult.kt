/*
 * Tracks one dev-console result: deliver clears pending and logs the result to the fragment.
 */
package devconsole

import com.drake.debugkit.DevFragment

class PendingResult(val devFragment: DevFragment) {
    var pending = true
    var label: String? = null
    var callback: ((PendingResult) -> Unit)? = null

    fun deliver(result: Any?) {
        pending = false
        devFragment.log(result)
    }
}
