/*
 * Holds a self-portrait payment reply: Alipay info, two free flags, order number.
 */
package com.ixronix.prophecy.http.bean

data class SelfPortraitPayResp(var alipay_info: String, var free: Boolean, var free_and_complete: Boolean, var order_sn: String)
