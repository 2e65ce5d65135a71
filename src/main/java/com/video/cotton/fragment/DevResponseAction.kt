/*
 * A dev tool action that runs a DevResponseEmitter for the pending result inside the net library's
 * scope block.
 */
package com.video.cotton.fragment

import com.drake.net.utils.scope
import devconsole.PendingResult

object DevResponseAction : (PendingResult) -> Unit {
    override fun invoke(pendingResult: PendingResult) {
        scope { DevResponseEmitter(pendingResult)() }
    }
}
