/*
 * Holds a single upload token string, which stays null until its setter is called.
 */
package com.ixronix.prophecy.http.bean;

/**
 * 七牛上传token
 */
public class QiniuUploadToken {
    private String uplode_token;

    public String getUplode_token() {
        return uplode_token;
    }

    public void setUplode_token(String uplode_token) {
        this.uplode_token = uplode_token;
    }
}
