/*
 * Maps any header model, at any position, to the details_header layout.
 */
package com.video.cotton.fragment

import com.wandou.plan.xczj.R

class DetailsHeaderType2 : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int {
        return R.layout.details_header
    }

}
