/*
 * A list of search result items, each field defaulting to empty, with a display tag builder.
 */
package com.video.cotton.bean

class SearchContentData : ArrayList<SearchContentData.SearchContentDataItem>(){
    data class SearchContentDataItem(
        val area: List<String> = listOf(),
        val blurb: String = "",
        val id: String = "",
        val lang: List<String> = listOf(),
        val pic: String = "",
        val score: String = "",
        val title: String = "",
        val type_name: String = "",
        val year: String = ""
    ) {
        /**
         * Appends each area plus a full-width colon, then year: areas [A,B] with year 2020 give
         * A：B：2020.
         */
        fun getTag() : String{
            val tag = StringBuilder()
            area.forEach {
                tag.append("$it：")
            }
            tag.append(year)
            return tag.toString()
        }
    }
}
