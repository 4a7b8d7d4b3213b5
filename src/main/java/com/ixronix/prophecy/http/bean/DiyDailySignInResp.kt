/*
 * Holds a sign-in reply that carries one integer days count.
 */
package com.ixronix.prophecy.http.bean

data class DiyDailySignInResp(
    var days:Int
)
