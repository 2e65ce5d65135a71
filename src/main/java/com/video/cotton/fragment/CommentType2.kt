/*
 * Maps any comment model, at any position, to the item_comment layout.
 */
package com.video.cotton.fragment

import com.wandou.plan.xczj.R

class CommentType2 : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int {
        return R.layout.item_comment
    }

}
