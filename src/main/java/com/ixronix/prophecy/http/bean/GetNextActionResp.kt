/*
 * Holds one chat-step response; its lists and order_sn are nullable, while numbers and flags
 * always carry values.
 */
package com.ixronix.prophecy.http.bean

data class GetNextActionResp(
    var buttons: List<Button>?,
    var next_action: Int,
    var replies: List<String>?,
    var test_id: Int,
    var recommend_questions: List<HotRecommend>?,
    var order_sn: String?,
    var forcast_in_chat: Boolean,
    var show_input_text: Boolean,
    var logs: List<ChatRecord>?
)
