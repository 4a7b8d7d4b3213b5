/*
 * Carries one string, alipay_info, which stays null until setAlipay_info assigns it.
 */
package com.ixronix.prophecy.http.bean;

public class AliPayResp {

    private String alipay_info;

    public String getAlipay_info() {
        return alipay_info;
    }

    public void setAlipay_info(String alipay_info) {
        this.alipay_info = alipay_info;
    }
}
