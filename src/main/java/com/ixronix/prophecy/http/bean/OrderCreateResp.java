/*
 * Holds the outcome of creating an order: an order number, an error message, and a jump_result
 * flag.
 */
package com.ixronix.prophecy.http.bean;

public class OrderCreateResp {

    /**
     * order_sn and errmsg are independent, and nothing here clears one when the other is set.
     * jump_result defaults to false.
     */
    private String order_sn;

    private String errmsg;
    private boolean jump_result;


    public boolean isJump_result() {
        return jump_result;
    }

    public void setJump_result(boolean jump_result) {
        this.jump_result = jump_result;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
