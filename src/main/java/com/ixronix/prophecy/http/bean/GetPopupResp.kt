/*
 * Wraps a text-only popup (title, content, button) with a show flag.
 */
package com.ixronix.prophecy.http.bean

data class GetPopupResp(
    var pop: Pop,
    var show: Boolean
) {
    data class Pop(
        var button: String,
        var content: String,
        var title: String
    )
}
