/*
 * Holds one related user's avatar, nickname, id, relation name and color.
 */
package com.ixronix.prophecy.http.bean

data class Friend(
        var avatar: String,
        var nick_name: String,
        var other_user_id: Int,
        var relation_name: String,
        var color:Int
)
