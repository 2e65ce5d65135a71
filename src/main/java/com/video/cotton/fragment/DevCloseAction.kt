/*
 * A dev tool action that closes the dev fragment carried by the pending result.
 */
package com.video.cotton.fragment

import devconsole.PendingResult

object DevCloseAction : (PendingResult) -> Unit {
    override fun invoke(pendingResult: PendingResult) {
        pendingResult.devFragment.close()
    }
}
