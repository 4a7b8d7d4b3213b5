/*
 * Data holders for a feedback response that sorts FeedbackDetail entries into two lists, right and
 * wrong, with no logic of their own.
 */
package com.ixronix.prophecy.http.bean

data class DestinyFeedbackList(
    var right: List<FeedbackDetail>,
    var wrong: List<FeedbackDetail>
) {
    /**
     * One entry; is_right is an Int flag rather than a Boolean, and stime and etime are Int
     * values.
     */
    data class FeedbackDetail(
        var answer: String,
        var etime: Int,
        var event_type: Int,
        var formula_id: Int,
        var is_right: Int,
        var jixiong: String,
        var rule_id: Int,
        var stime: Int,
        var title: String,
        var type: String,
        var tab: String,
        var id: Int
    )
}
