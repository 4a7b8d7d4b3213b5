/*
 * One page of withdrawals: the records, the index of the last one returned (to) and the total.
 */
package com.ixronix.prophecy.http.bean;

import java.util.List;

public class WithdrawRecordResp {
    private List<Data> data;
    private int to;
    private int total;

    public List<Data> getData() {
        return data;
    }

    public int getTo() {
        return to;
    }

    public int getTotal() {
        return total;
    }

    public static class Data {
        private String created_at;
        private String account;
        private String amount;
        private int status;

        public String getCreated_at() {
            return created_at;
        }

        public String getAccount() {
            return account;
        }

        public String getAmount() {
            return amount;
        }

        public int getStatus() {
            return status;
        }
    }
}
