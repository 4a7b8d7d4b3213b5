/*
 * Address of a page to share.
 */
package com.ixronix.prophecy.http.bean;

public class ShareUrlResp {
    private String url;

    public String getUrl() {
        return url;
    }
}
