/*
 * Wraps a list of ranking categories, each a type code with its display name; the list is empty by
 * default.
 */
package com.video.cotton.bean

data class RankClassify(var result: List<Result> =emptyList()) {
    data class Result(var type: String="", var type_name: String="")
}
