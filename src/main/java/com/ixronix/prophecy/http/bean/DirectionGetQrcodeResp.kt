/*
 * Response holder with a single string field, qrcode_base64, and no other data.
 */
package com.ixronix.prophecy.http.bean

data class DirectionGetQrcodeResp(
    var qrcode_base64: String
)
