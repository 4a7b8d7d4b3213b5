/*
 * Wraps a list of Quotes entries as one response body.
 */
package com.ixronix.prophecy.http.bean

data class GetQuotesResp(
    var list: List<Quotes>
)
