/*
 * Address of the user's mini-program code image.
 */
package com.ixronix.prophecy.http.bean;

public class MiniWxacodeResp {
    private String url;

    public String getUrl() {
        return url;
    }
}
