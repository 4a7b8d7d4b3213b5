/*
 * One page of orders waiting for or having an answer.
 */
package com.ixronix.prophecy.http.bean;

import java.util.List;

/**
 * Unlike OrderListResp, this reply has no current_page, so a caller must track the page it asked
 * for and compare it with last_page.
 */
public class PenddingOrderResp {
    private int last_page;
    private List<OrderData> data;

    public int getLast_page() {
        return last_page;
    }

    public List<OrderData> getData() {
        return data;
    }

    public static class OrderData {
        private String order_sn;
        private String forcast_content;
        private String created_at;
        /**
         * Here level is an int, as in OrderDetailResp, while OrderConfirmResp carries it as a
         * String.
         */
        private int level;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getForcast_content() {
            return forcast_content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getLevel() {
            return level;
        }
    }
}
