/*
 * Mutable data classes for a response holding a list of Data records, each a flat set of fields,
 * with no logic of their own.
 */
package com.ixronix.prophecy.http.bean

/**
 * list has no default, so every construction must supply one.
 */
data class GetRecommendDailyListResp(var list: List<Data>) {
    /**
     * deleted_at is typed Any, so it takes any non-null value; all other fields are non-nullable
     * String, Int or Boolean.
     */
    data class Data(
        var colorful_content: String,
        var content: String,
        var created_at: String,
        var cs_icon: String,
        var deleted_at: Any,
        var engine: Int,
        var expand: String,
        var expandLink: String,
        var expandLink_text: String,
        var expression: String,
        var has_add: Boolean,
        var hk_icon: String,
        var hs_icon: String,
        var icon_id: Int,
        var id: Int,
        var lifetime: Int,
        var push_open: Int,
        var qhs_icon: String,
        var title: String,
        var type: Int,
        var updated_at: String,
        var bearing:String,
        )
}
