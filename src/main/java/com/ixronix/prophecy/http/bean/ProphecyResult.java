/*
 * One prophecy order as shown on the result screens: the question and its category and person,
 * the model level, order status (5 = cannot be answered), the answer lines, tips, prices, the
 * credit given back and the feedback state.
 */
package com.ixronix.prophecy.http.bean;

import java.util.List;

public class ProphecyResult {
    private String content;
    private String cat_name;
    private String forcast_person;
    private int level;
    private int order_status;
    private List<String> result;
    private List<String> accuracy_tips;
    private String chicken_soup;
    private double order_amount;
    private double pay_amount;
    private int give_credit_amount;
    private long can_feedback_time;
    private boolean feedback_status;
    private CreatedAt created_at;

    public String getContent() {
        return content;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getForcast_person() {
        return forcast_person;
    }

    public int getLevel() {
        return level;
    }

    public int getOrder_status() {
        return order_status;
    }

    public List<String> getResult() {
        return result;
    }

    public List<String> getAccuracy_tips() {
        return accuracy_tips;
    }

    public String getChicken_soup() {
        return chicken_soup;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public double getPay_amount() {
        return pay_amount;
    }

    public int getGive_credit_amount() {
        return give_credit_amount;
    }

    public long getCan_feedback_time() {
        return can_feedback_time;
    }

    public boolean isFeedback_status() {
        return feedback_status;
    }

    public CreatedAt getCreated_at() {
        return created_at;
    }

    /**
     * The creation time as the server sends it, an object whose date reads "yyyy-MM-dd HH:mm:ss...".
     */
    public static class CreatedAt {
        private String date;

        public String getDate() {
            return date;
        }
    }
}
