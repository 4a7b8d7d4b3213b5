/*
 * Holds the result of a membership order: the order number, a payment string, and two flags for
 * free orders.
 */
package com.ixronix.prophecy.http.bean;

public class MemberOrderAliPayResp {

    //免费true
    private boolean free;
    /**
     * A separate flag from free. Both default to false, and nothing here forces one to imply the
     * other.
     */
    private boolean free_and_complete;

    /**
     * Stays null when its setter never runs, as does order_sn.
     */
    private String alipay_info;
    private String order_sn;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean isFree_and_complete() {
        return free_and_complete;
    }

    public void setFree_and_complete(boolean free_and_complete) {
        this.free_and_complete = free_and_complete;
    }

    public String getAlipay_info() {
        return alipay_info;
    }

    public void setAlipay_info(String alipay_info) {
        this.alipay_info = alipay_info;
    }
}
