/*
 * Response wrapper that nests a single Info record, whose timestamps arrive as strings.
 */
package com.ixronix.prophecy.http.bean

data class DirectionGetInfoResp(
    var info: Info
) {
    /**
     * deleted_at is typed Any, so its runtime type must be checked before use.
     */
    data class Info(
        var avatar: String,
        var complete_at: String,
        var content: String,
        var created_at: String,
        var deleted_at: Any,
        var ding_num: Int,
        var id: Int,
        var nick_name: String,
        var status: Int,
        var updated_at: String,
        var user_id: Int
    )
}
