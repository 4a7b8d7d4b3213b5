/*
 * Wraps a single loginSuccess flag, and instances compare equal by that value.
 */
package com.ixronix.prophecy.http.bean

data class LoginEvent(
    var loginSuccess: Boolean
)
