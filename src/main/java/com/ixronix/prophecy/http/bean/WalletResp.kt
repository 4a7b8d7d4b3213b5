/*
 * Holds a Float commission plus three Int values: cost_credit and the min and max limits.
 */
package com.ixronix.prophecy.http.bean

data class WalletResp(
    var commission: Float,
    var cost_credit: Int,
    var max_limit: Int,
    var min_limit: Int
)
