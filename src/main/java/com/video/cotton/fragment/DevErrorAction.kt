/*
 * A dev tool action that delivers the details fragment's last video id as the pending result.
 */
package com.video.cotton.fragment

import devconsole.PendingResult

class DevErrorAction(private val fragment: DetailsFragment) : (PendingResult) -> Unit {
    override fun invoke(pendingResult: PendingResult) {
        pendingResult.deliver(fragment.lastVideoId)
    }

}
