/*
 * Holds one int field, giving, which reads 0 until its setter is called.
 */
package com.ixronix.prophecy.http.bean;

public class UploadPromotionPicResp {
    private int giving;

    public int getGiving() {
        return giving;
    }

    public void setGiving(int giving) {
        this.giving = giving;
    }
}
