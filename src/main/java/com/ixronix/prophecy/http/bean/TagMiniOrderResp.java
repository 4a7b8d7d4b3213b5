/*
 * An order placed in the mini program, with the popup that offers to open it.
 */
package com.ixronix.prophecy.http.bean;

public class TagMiniOrderResp {
    private String order_sn;
    private Pop pop;

    public String getOrder_sn() {
        return order_sn;
    }

    public Pop getPop() {
        return pop;
    }

    public static class Pop {
        private String title;
        private String content;
        private String button;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getButton() {
            return button;
        }
    }
}
