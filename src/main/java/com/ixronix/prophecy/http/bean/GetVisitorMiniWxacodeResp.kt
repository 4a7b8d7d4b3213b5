/*
 * Wraps a single non-null image string that can be reassigned after construction.
 */
package com.ixronix.prophecy.http.bean

data class GetVisitorMiniWxacodeResp(
    var image: String
)
