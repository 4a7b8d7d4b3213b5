/*
 * WeChat pay request of a membership-style order, or the free flags when the order needs no
 * payment (free) or was paid and completed without it (free_and_complete).
 */
package com.ixronix.prophecy.http.bean;

import com.google.gson.annotations.SerializedName;

public class MemberOrderWeChatPayResp {
    private boolean free;
    private boolean free_and_complete;
    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageX;
    private String noncestr;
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

    public boolean isFree() {
        return free;
    }

    public boolean isFree_and_complete() {
        return free_and_complete;
    }
}
