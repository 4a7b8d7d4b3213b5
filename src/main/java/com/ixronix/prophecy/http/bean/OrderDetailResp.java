/*
 * One prophecy order as the answerer sees it: number, model level, the question and the answer
 * lines given so far.
 */
package com.ixronix.prophecy.http.bean;

import java.util.List;

public class OrderDetailResp {
    private String order_sn;
    private int level;
    private String forcast_content;
    private List<String> result;

    public String getOrder_sn() {
        return order_sn;
    }

    public int getLevel() {
        return level;
    }

    public String getForcast_content() {
        return forcast_content;
    }

    public List<String> getResult() {
        return result;
    }
}
