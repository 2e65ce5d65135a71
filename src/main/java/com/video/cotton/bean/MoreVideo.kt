/*
 * Extends ArrayList so items with id, picture and title strings, all defaulting to empty, form one
 * list type.
 */
package com.video.cotton.bean

import java.util.ArrayList

class MoreVideo: ArrayList<MoreVideo.MoreVideoItem>(){
    data class MoreVideoItem(
        val id: String="",
        val pic: String="",
        val title: String=""
    ) {
        override fun toString(): String {
            return "MoreVideoItem(id=$id, pic=$pic, title=$title)"
        }
    }

}
