/*
 * Holds one chat message with its content, button settings, order and recommendation ids,
 * timestamps and a local animation flag.
 */
package com.ixronix.prophecy.http.bean

/**
 * Only recommendEx and order_info may be null; every other property must be given, and all can be
 * changed later.
 */
data class ChatRecord(
    var act_type: Int,
    var id: Int,
    var user_id: Int,
    var chat_type: Int,
    var content: String,
    var order_sn: String,
    var btn_type: Int,    //按钮
    var btn_theme: String,
    var has_clicked: Int,
    var is_show: Int,
    var action_id: Int,
    var created_at: String,
    var updated_at: String,
    var btn_id: Int,
    var recommend_id: Int,
    // 动画是否执行
    var animation: Boolean,
    //消息对应的推荐关联数据
    var recommendEx: HotRecommend?,
    var order_info: ProphecyResult?
)
