/*
 * Reply of WeChat login: the access token, its lifetime and the user.
 */
package com.ixronix.prophecy.http.bean;

public class WechatLoginResp {
    private String access_token;
    private int expires_in;
    private UserInfo user_info;

    public String getAccess_token() {
        return access_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public UserInfo getUser_info() {
        return user_info;
    }
}
