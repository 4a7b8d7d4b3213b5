/*
 * One page of credit changes: the records, the index of the last one returned (to) and the total.
 */
package com.ixronix.prophecy.http.bean;

import java.util.List;

public class GetCreditRecordResp {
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

    /**
     * One change: why, when, the change as text and the balance after it.
     */
    public static class Data {
        private String remark;
        private String created_at;
        private String num_str;
        private String after_num;

        public String getRemark() {
            return remark;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getNum_str() {
            return num_str;
        }

        public String getAfter_num() {
            return after_num;
        }
    }
}
