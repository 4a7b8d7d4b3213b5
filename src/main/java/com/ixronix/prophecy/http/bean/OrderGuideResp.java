/*
 * Order guide: data is encrypted text that the caller decrypts and parses as ProphecyFakeResult.
 */
package com.ixronix.prophecy.http.bean;

public class OrderGuideResp {
    private String data;

    public String getData() {
        return data;
    }
}
