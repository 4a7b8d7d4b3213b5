/*
 * The app's home page address.
 */
package com.ixronix.prophecy.http.bean;

public class GetHomeUrl {
    private String home_url;

    public String getHome_url() {
        return home_url;
    }
}
