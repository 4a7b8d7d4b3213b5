/*
 * Mutable data holder for six string fields: profile attributes plus a url.
 */
package com.ixronix.prophecy.http.bean

data class DateShareResp(
        var type: String,
        var height: String,
        var weight: String,
        var trade: String,
        var education: String,
        var url: String
)
