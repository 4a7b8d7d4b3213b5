/*
 * WeChat pay request of a prophecy order, passed on to the WeChat SDK's PayReq.
 */
package com.ixronix.prophecy.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Fields are only read through getters; Gson fills them by reflection from the pay reply.
 */
public class WechatPayResp {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Gson reads the JSON key "package" into packageX, since package is a Java keyword and cannot
     * name a field.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    /**
     * Kept as a String, so it is handed on unchanged without numeric conversion.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
