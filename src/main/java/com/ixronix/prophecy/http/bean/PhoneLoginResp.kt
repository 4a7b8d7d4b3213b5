/*
 * Bundles an access_token string, an integer expires_in and a UserInfo; every field is mutable.
 */
package com.ixronix.prophecy.http.bean

data class PhoneLoginResp(var access_token: String, var expires_in: Int, var user_info: UserInfo)
