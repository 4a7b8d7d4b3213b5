/*
 * Groups three mutable non-null strings: image, url_qrcode_base64 and head_pic.
 */
package com.ixronix.prophecy.http.bean

data class HeartBeatGetShareInfoResp(
    var image: String,
    var url_qrcode_base64: String,
    var head_pic: String
)
