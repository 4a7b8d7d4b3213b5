/*
 * Holds one baby analysis response as plain mutable data classes with no behaviour of their own.
 * The top-level class carries the baby's record, twelve sections of one shared section type, a
 * lock flag, price fields and share counters. Each section nests a list of description entries,
 * and each entry nests a list of button states. Every property is non-nullable and has no default,
 * so every value must be supplied when an instance is built.
 */
package com.ixronix.prophecy.http.bean

/**
 * As a data class, equality compares every property, so two responses that differ only in one
 * price are unequal; copy() is shallow, so copies share the same nested section objects.
 */
data class GetBabyAnalyseResp(
        var baby_info: BabyInfo,
        var degree_rational: Detail,
        var emotional_int: Detail,
        var handle: Detail,
        var human_dignity: Detail,
        var interpersonal_rp: Detail,
        var intro: Detail,
        var psychological: Detail,
        var lock: Boolean,
        var parent_child_rp: Detail,
        var personality: Detail,
        var potential: Detail,
        var pursuit: Detail,
        var talent: Detail,
        var discount_price: Float,//限时折扣
        var discount_expired_at: String,//限时折扣结束时间
        var novip_actual_price: Float,//非会员，实际售价
        var vip_no_discount_price: Float,//会员实际售价
        var discount_inviter_name: String,//限时折扣邀请人昵称
        var original_price: Float,//原价
        var preferential_price: Float,//优惠折扣
        var share_original_price: Float,//分享后原价
        var share_preferential_price: Float,//分享后优惠折扣
        var user_credit: Int,
        var share_about: ShareInfo,
        var unlock_baby_num: Int
) {

    /**
     * One shape serves every analysis section; start, end and sort are plain Ints, and no range or
     * order among them is enforced here.
     */
    data class Detail(var age_desc: List<String>,
                      var desc: List<Desc>,
                      var end: Int,
                      var sort: Int,
                      var start: Int,
                      var tag: String,
                      var title: String,
                      var point_to: String,
                      var title_image: String,
                      var title_desc: List<String>,
                      var rotary_table_image: String
    )

    data class Desc(
            var desc: List<String>,
            var title: String,
            var title_image: String,
            var conn_info: List<ConectInfo>,
            var keykey: String,
            var is_update: Boolean
    ) {
        /**
         * Button state for one description entry; btn_type is an Int code that this class does not
         * interpret.
         */
        data class ConectInfo(
                var btn_text: String,
                var btn_type: Int,
                var connected: Boolean
        )
    }

    data class BabyInfo(
            var avatar: String,
            var birthday: String,
            var birthplace: String,
            var constellation: String,
            var created_at: String,
            var gender: Int,
            var id: Int,
            var name: String,
            var parent_id: Int,
            var updated_at: String,
            var zodiac: String,
            var age: Age
    ) {
        /**
         * Years and months are stored apart from the birthday string, so nothing here keeps them
         * consistent with it.
         */
        data class Age(var age: Int, var month: Int)
    }

    /**
     * Share counters and the vip flag are independent fields; no relation between them is checked
     * here.
     */
    data class ShareInfo(
            var has_share_num: Int,
            var is_vip: Boolean,
            var member_used_num: Int,
            var remain_share_num: Int,
            var share_need_invite_num: Int,
            var share_type: Int,
            var vip_share_num: Int
    )
}
