/*
 * Holds a response whose list carries records, each with text content, a ding count, a status
 * code, a user id and timestamps, all as mutable properties.
 */
package com.ixronix.prophecy.http.bean

data class DirectionListResp(
        var list: List<Data>
) {
    data class Data(
            var complete_at: Any,
            var content: String,
            var created_at: String,
            var deleted_at: Any,
            var ding_num: Int,
            var id: Int,
            var status: Int,
            var updated_at: String,
            var user_id: Int
    )
}
