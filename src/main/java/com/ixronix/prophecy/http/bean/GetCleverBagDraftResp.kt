/*
 * Plain holder for a response pairing two counts with a root_list of nested Data entries.
 */
package com.ixronix.prophecy.http.bean

data class GetCleverBagDraftResp(
    var count: Int,
    var reply_count: Int,
    var root_list: List<Data>
) {
    /**
     * One root_list entry; is_read, sent and type are Int fields, not Boolean or enum.
     */
    data class Data(
        var content: String,
        var id: Int,
        var is_read: Int,
        var root_id: Int,
        var sent: Int,
        var type: Int
    )
}
