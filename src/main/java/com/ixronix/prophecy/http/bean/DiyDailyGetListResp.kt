/*
 * Describes a list reply of daily entries. Each Data entry carries per-user progress fields and
 * embeds a GetRecommendDailyListResp.Data for the task. A top-level recommend_count sits next to
 * the list.
 */
package com.ixronix.prophecy.http.bean

data class DiyDailyGetListResp(
    var list: List<Data>,

    var recommend_count: Int
) {

    /**
     * The fields typed Any, such as deleted_at and the date fields, have no fixed type.
     */
    data class Data(

        var created_at: String,

        var cs_icon: String,

        var days: Int,
        var deleted_at: Any,

        var hk_icon: String,

        var hs_icon: String,

        var icon_id: Int,

        var id: Int,

        var last_signin_date: Any,
        var last_signin_date2: Any,

        var push_open: Int,

        var qhs_icon: String,
        var sort: Int,
        var start_date: Any,

        var task_id: Int,

        var title: String,

        var type: Int,

        var updated_at: String,

        var user_id: Int,

        var task_info: GetRecommendDailyListResp.Data
    )
}
