/*
 * Wraps one error flag, and instances compare equal by that flag.
 */
package com.ixronix.prophecy.http.bean

data class NetWorkErrorEvent(
    var error: Boolean
)
