/*
 * Carries a single Int, added_count; data class equality compares only that count.
 */
package com.ixronix.prophecy.http.bean

data class UploadContactResp(
    var added_count:Int
)
