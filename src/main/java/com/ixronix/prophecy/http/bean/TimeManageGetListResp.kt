/*
 * Holds one list response as plain data: the entries in list, plus one Goal, one ShareInfo, a
 * sample_id and a UserProfile. Being data classes, each level gets value equality and copy().
 */
package com.ixronix.prophecy.http.bean

data class TimeManageGetListResp(
    var list: List<Data>,
    var goal: Goal,
    var share_info: ShareInfo,
    var sample_id: Int,
    var profile: UserProfile
) {
    /**
     * One entry, with snake_case names; flags such as is_default and is_future are Int, not
     * Boolean.
     */
    data class Data(
        var age: Int,
        var age_hidden: Int,
        var title_hidden: Int,
        var content: String,
        var created_at: String,
        var date: String,
        var deleted_at: String,
        var diy_title: String,
        var education_stage: String,
        var guide_text: String,
        var icon_id: Int,
        var id: Int,
        var is_default: Int,
        var is_future: Int,
        var timestamp: Long,
        var type: Int,
        var updated_at: String,
        var user_id: Int,
        var notice_text: String
    )

    data class Goal(
        var content: String,
        var image: String,
        var the_theme: Int
    )

    data class ShareInfo(
        var qrcode_content: String,
        var read_num: Int
    )
}
