/*
 * Home configuration: the number of unread answered orders.
 */
package com.ixronix.prophecy.http.bean;

public class HomeConfigResp {
    private int unread_order_num;

    public int getUnread_order_num() {
        return unread_order_num;
    }
}
