/*
 * Wraps a single non-null url string that can be reassigned after construction.
 */
package com.ixronix.prophecy.http.bean

data class GetVisitorWechatQrCodeResp(
    var url: String
)
