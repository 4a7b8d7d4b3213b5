/*
 * Mini-program share card: its title, page path and thumbnail image address.
 */
package com.ixronix.prophecy.http.bean;

public class MiniWxShareImageResp {
    private String title;
    private String path;
    private String share_image_url;

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getShare_image_url() {
        return share_image_url;
    }
}
