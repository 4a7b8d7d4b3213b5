/*
 * Response carrying a single mutable, non-null order_sn string.
 */
package com.ixronix.prophecy.http.bean

data class CreateRecommendOrderResp(
    var order_sn: String
)
