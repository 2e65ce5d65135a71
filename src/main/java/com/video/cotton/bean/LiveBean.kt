/*
 * Extends ArrayList so entries with category, logo, name and URL strings form one list type.
 */
package com.video.cotton.bean

import java.util.ArrayList

class LiveBean: ArrayList<LiveBean.LiveBeanItem>()
{
    data class LiveBeanItem(
        var cat_name: String = "",
        var cat_type: String = "",
        var tv_logo: String = "",
        var tvname: String = "",
        var url: String = ""
    ) {
        /**
         * Prints all five fields in declaration order; each one defaults to an empty string.
         */
        override fun toString(): String {
            return "LiveBeanItem(cat_name=$cat_name, cat_type=$cat_type, tv_logo=$tv_logo, tvname=$tvname, url=$url)"
        }
    }
}
