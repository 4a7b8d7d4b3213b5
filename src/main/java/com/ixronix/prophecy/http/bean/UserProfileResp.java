/*
 * Reply carrying the user's profile.
 */
package com.ixronix.prophecy.http.bean;

public class UserProfileResp {
    private UserProfile data;

    public UserProfile getData() {
        return data;
    }
}
