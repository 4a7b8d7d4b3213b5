/*
 * Decrypted order guide: the order number and the guide result; a non-empty guide result opens
 * the guide result screen.
 */
package com.ixronix.prophecy.http.bean;

import java.util.List;

public class ProphecyFakeResult {
    private String order_sn;
    private List<Object> guide_result;

    public String getOrder_sn() {
        return order_sn;
    }

    public List<Object> getGuide_result() {
        return guide_result;
    }
}
