/*
 * Holds one answer string and four integer fields, all mutable and non-null.
 */
package com.ixronix.prophecy.http.bean

data class GetTodaysAnswerResp(
    var answer: String,
    var has_feedback: Int,
    var is_right: Int,
    var next_action: Int,
    var test_id: Int
)
