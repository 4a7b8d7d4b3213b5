/*
 * Holds one user's account record as mutable properties, with no logic of its own.
 */
package com.ixronix.prophecy.http.bean

/**
 * Every parameter is required and non-null, with no defaults. deleted_at and vip_time are typed
 * Any, so they accept any non-null value. As a data class, its generated equals and hashCode
 * compare all 35 properties.
 */
data class UserInfo(
    var app_type: String,
    var avatar: String,
    var card_image: String,
    var channel: String,
    var consume_amount: String,
    var cooperate_channel: String,
    var created_at: String,
    var credit: Int,
    var deleted_at: Any,
    var email: String,
    var forcast_count: Int,
    var id: Int,
    var inviter_id: Int,
    var is_blind_tests: Int,
    var is_merged: Int,
    var is_share: Int,
    var last_login_time: String,
    var last_used_app_type: String,
    var last_used_app_version: String,
    var mini_open_id: String,
    var nick_name: String,
    var official_account_open_id: String,
    var phone: String,
    var phone_model: String,
    var platform_open_id: String,
    var real_name: String,
    var regist_microtime: String,
    var source_channel: Int,
    var status: Int,
    var student_status: Int,
    var union_id: String,
    var updated_at: String,
    var user_type: Int,
    var vip_level: Int,
    var vip_time: Any
)
