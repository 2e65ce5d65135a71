/*
 * Holds a ranking list as a mutable list of entries. Each entry has display helpers that build one
 * "|"-separated label from its actor, year, remarks and area fields. When every part is empty, the
 * helper returns a fixed placeholder string instead.
 */
package com.video.cotton.bean

data class RankContent(
    var result: MutableList<Result> = mutableListOf()
){
    data class Result(
        var typeItem:Int = 0,
        var actors: List<String> = listOf(),
        var area: List<String> = listOf(),
        var id: String = "",
        var pic: String = "",
        var remarks: String = "",
        var title: String = "",
        var year: String = "",
        var ad: Any? = null,
    ) {
        fun getActor(): String {
            // Blank actor names are dropped before joining, so ["A", "", "B"] gives "A|B"; an
            // empty list or all-blank names give the placeholder on the next line.
            val s = actors.filter { it.isNotEmpty() }.joinToString("|")
            return s.ifEmpty { "未知" }
        }

        fun getType(): String {
            val builder = StringBuilder()
            // Year comes first, then remarks, then each non-empty area, all non-empty parts
            // joined by "|": year "2020", remarks "HD", area ["US"] gives "2020|HD|US".
            if (year.isNotEmpty()) {
                builder.append(year)
            }
            if (remarks.isNotEmpty()) {
                if (builder.isNotEmpty()) builder.append("|")
                builder.append(remarks)
            }
            area.forEach {
                if (it.isNotEmpty()) {
                    if (builder.isNotEmpty()) builder.append("|")
                    builder.append(it)
                }
            }
            val s = builder.toString()
            return s.ifEmpty { "未知" }
        }
    }
}
