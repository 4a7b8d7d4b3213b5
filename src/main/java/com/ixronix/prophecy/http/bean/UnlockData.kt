/*
 * Bundles the unlock flags, counts and the original and preferential prices into one mutable
 * value, with prices as Double and counts as Int.
 */
package com.ixronix.prophecy.http.bean

data class UnlockData(
    var canUnLock: Boolean,
    var credit: Int,
    var is_vip: Boolean,
    var member_used: Boolean,
    var num: Int,
    var original_price: Double,
    var preferential_price: Double,
    var revise_birthday: Boolean,
    var unlock_type: Int
)
