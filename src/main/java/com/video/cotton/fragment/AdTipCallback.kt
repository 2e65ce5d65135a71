/*
 * Callback that asks the details fragment for reward video type 1's sibling, type 0.
 */
package com.video.cotton.fragment

internal class AdTipCallback(private val fragment: DetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadRewardVideo(0)
    }

}
