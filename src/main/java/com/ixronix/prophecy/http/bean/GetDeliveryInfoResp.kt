/*
 * Plain data holders for a delivery record, its reward details, status text and postage fields,
 * with no logic beyond Kotlin's generated equals, hashCode, toString and copy.
 */
package com.ixronix.prophecy.http.bean

/**
 * Every property is a non-null var without defaults, so all values must be given at construction.
 */
data class GetDeliveryInfoResp(
    var info: Info,
    var reward_info: RewardInfo,
    var status_str: String,
    var the_detail: String,
    var postage_has_pay:Boolean,
    var postage_price:Int
)
{
    /**
     * deleted_at is typed Any, so callers must check or cast it before use.
     */
    data class Info(
        var address: String,
        var bn_level: Int,
        var city: String,
        var created_at: String,
        var deleted_at: Any,
        var delivery_company: String,
        var delivery_number: String,
        var id: Int,
        var name: String,
        var nick_name: String,
        var phone: String,
        var reward_key: String,
        var reward_name: String,
        var status: Int,
        var updated_at: String,
        var user_id: Int
    )

    /**
     * Not marked inner, so it holds no reference to an outer instance.
     */
    data class RewardInfo(
        var bn_level: Int,
        var name: String,
        var the_detail: String,
        var task_name: String
    )
}
