/*
 * Models one question response as nested data classes: counters and a flag wrap one Question,
 * which holds its Option list.
 */
package com.ixronix.prophecy.http.bean

/**
 * The continue property is wrapped in backticks because continue is a reserved Kotlin keyword.
 */
data class GetQuestionResp(
    var `continue`: Boolean,
    var bir: String,
    var num: Int,
    var question: Question,
    var radio_or_multi_select: String,
    var total: Int
) {
    data class Question(
        var answer: Any,
        var answer_type: String,
        var biground: Int,
        var bir_num: Int,
        var created_at: String,
        var deleted_at: Any,
        var has_feeback: Int,
        var id: Int,
        var option: List<Option>,
        var option_num: Int,
        var updated_at: String,
        var user_id: Int,
        var valuee: String
    ) {
        data class Option(
            var answer: String,
            var valuee: String
        )
    }
}
