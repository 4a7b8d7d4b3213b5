/*
 * Reply of the app check: is_open tells whether the app is open for use.
 */
package com.ixronix.prophecy.http.bean;

public class AppCheckResp {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int is_open;

        public int getIs_open() {
            return is_open;
        }
    }
}
