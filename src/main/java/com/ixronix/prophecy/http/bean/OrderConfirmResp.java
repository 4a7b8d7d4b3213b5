/*
 * Confirmation of a prophecy order: its number and model level, the chosen model, the order
 * amount and the user's credit.
 */
package com.ixronix.prophecy.http.bean;

public class OrderConfirmResp {
    private String order_sn;
    private String level;
    private double order_amount;
    private int user_credit;
    private ModelBean model_info;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getLevel() {
        return level;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public int getUser_credit() {
        return user_credit;
    }

    public ModelBean getModel_info() {
        return model_info;
    }
}
