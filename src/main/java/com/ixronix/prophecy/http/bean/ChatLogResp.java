/*
 * One page of the chat history: the records, the index of the last one returned (to) and the total.
 */
package com.ixronix.prophecy.http.bean;

import java.util.List;

public class ChatLogResp {
    private List<ChatRecord> data;
    private int to;
    private int total;

    public List<ChatRecord> getData() {
        return data;
    }

    public int getTo() {
        return to;
    }

    public int getTotal() {
        return total;
    }
}
