/*
 * Plain holder for one baby's bargain and commission totals; amounts are kept as String, counts as
 * Int.
 */
package com.ixronix.prophecy.http.bean

data class GetBabyCommissionsResp(
    var baby_name: String,
    var bargain_amount: String,
    var bargain_count: Int,
    var commission_amount: String,
    var commission_count: Int,
    var time: String,
    var avatar: String,
)
