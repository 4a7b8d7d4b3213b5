/*
 * Groups four non-null QR code strings into one value with generated equals, copy and toString.
 */
package com.ixronix.prophecy.http.bean

data class TimeManagerQRCodeResp(
    var qrcode_base64: String,
    var qrcode_base64_godownload: String,
    var qrcode_base64_pyq_godetail: String,
    var qrcode_base64_pyq_godownload: String
)
