/*
 * One page of the user's prophecy orders.
 */
package com.ixronix.prophecy.http.bean;

import java.util.List;

/**
 * current_page and last_page tell a caller whether another page remains: with current_page 3 and
 * last_page 3 there is none.
 */
public class OrderListResp {
    private int current_page;
    private int last_page;
    private List<OrderData> data;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<OrderData> getData() {
        return data;
    }

    /**
     * One order; can_feedback_time is in seconds.
     */
    public static class OrderData {
        private String order_sn;
        private String forcast_content;
        private String created_at;
        /**
         * order_status and is_read are plain ints with no constants defined here, so their codes
         * are read as the server sends them.
         */
        private int order_status;
        private int is_read;
        /**
         * This value is held as a long in seconds, so it must be multiplied by 1000 before it is
         * compared with millisecond clock values.
         */
        private long can_feedback_time;
        /**
         * This is the only field with a setter, so a caller can change a loaded order's feedback
         * state in place without fetching the page again.
         */
        private boolean feedback_status;
        private boolean has_answer;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getForcast_content() {
            return forcast_content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getOrder_status() {
            return order_status;
        }

        public int getIs_read() {
            return is_read;
        }

        public long getCan_feedback_time() {
            return can_feedback_time;
        }

        public boolean isFeedback_status() {
            return feedback_status;
        }

        public void setFeedback_status(boolean feedback_status) {
            this.feedback_status = feedback_status;
        }

        public boolean isHas_answer() {
            return has_answer;
        }
    }
}
