/*
 * Callback that asks the details fragment for reward video type 1.
 */
package com.video.cotton.fragment

internal class FeedbackAdCallback(private val fragment: DetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadRewardVideo(1)
    }

}
