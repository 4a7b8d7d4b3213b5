/*
 * Groups a life_chart string with three Detail lists named past, now and future, and a FeedbackNum
 * holding one Feedback for each of those three names.
 */
package com.ixronix.prophecy.http.bean

data class DestinyContentList(
    var life_chart: String,
    var num: FeedbackNum,
    var past: List<Detail>,
    var now: List<Detail>,
    var future: List<Detail>
) {
    data class FeedbackNum(
        var past: Feedback,
        var now: Feedback,
        var future: Feedback
    )

    data class Detail(
        var answer: String,
        var answer_type: String,
        var etime: Int,
        var jixiong: String,
        var rule_id: Int,
        var stime: Int,
        var title: String,
        var type: String,
        var formula_id: Int,
        var event_type: Int
    )

    /**
     * rate is stored apart from total and correct, and nothing here derives it from them, so it
     * can differ from correct divided by total.
     */
    data class Feedback(
        var has_fb: Int,
        var rate: Float,
        var total: Int,
        var correct: Int
    )
}
