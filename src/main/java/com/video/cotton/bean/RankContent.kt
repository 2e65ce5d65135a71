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
        /**
         * Blank actor names are dropped before joining, so an all-blank list also falls back to
         * "未知".
         */
        fun getActor(): String {
            val s = actors.filter { it.isNotEmpty() }.joinToString("|")
            return s.ifEmpty { "未知" }
        }

        fun getType(): String {
            val builder = StringBuilder()
            // Year comes first with its own separator, then remarks, then each non-empty area
            // prefixed by "|": year "2020", remarks "HD", area ["US"] gives "2020|HD|US".
            if (year.isNotEmpty()) {
                builder.append(year).append("|")
            }
            if (remarks.isNotEmpty()) {
                builder.append(remarks)
            }
            area.forEach {
                if (it.isNotEmpty()) {
                    builder.append("|").append(it)
                }
            }
            val s = builder.toString()
            return s.ifEmpty { "未知" }
        }
    }
}
