/*
 * Holds an upgrade order's number and its level, both as strings that stay null until set.
 */
package com.ixronix.prophecy.http.bean;

public class OrderUpgradeResp {

    private String upgrade_order_sn;
    /**
     * The level is a string, so comparing levels numerically needs parsing, and Integer.parseInt
     * throws NumberFormatException on non-numeric text.
     */
    private String upgrade_order_level;

    public String getUpgrade_order_sn() {
        return upgrade_order_sn;
    }

    public void setUpgrade_order_sn(String upgrade_order_sn) {
        this.upgrade_order_sn = upgrade_order_sn;
    }

    public String getUpgrade_order_level() {
        return upgrade_order_level;
    }

    public void setUpgrade_order_level(String upgrade_order_level) {
        this.upgrade_order_level = upgrade_order_level;
    }
}
