/*
 * Carries a single non-null invite_count integer as a mutable data class.
 */
package com.ixronix.prophecy.http.bean

data class InviteContactResp(
    var invite_count: Int
)
