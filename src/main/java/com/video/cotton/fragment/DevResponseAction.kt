package com.video.cotton.fragment

import com.drake.net.utils.b
import devconsole.PendingResult

/**
 * The result is delivered through DevResponseEmitter rather than directly here.
 */
object DevResponseAction : (PendingResult) -> Unit {
    override fun invoke(pendingResult: PendingResult) {
        b.a(DevResponseEmitter(pendingResult))
    }
}
