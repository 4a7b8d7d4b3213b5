/*
 * Holds six strings and three Ints, id and parent_id among them, compared field by field.
 */
package com.ixronix.prophecy.http.bean

data class BabySaveInfoResp(
    var avatar: String,
    var birthday: String,
    var birthplace: String,
    var created_at: String,
    var gender: Int,
    var id: Int,
    var name: String,
    var parent_id: Int,
    var updated_at: String
)
