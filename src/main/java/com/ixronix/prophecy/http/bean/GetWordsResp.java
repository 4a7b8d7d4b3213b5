/*
 * Keywords suggested for a question.
 */
package com.ixronix.prophecy.http.bean;

import java.util.List;

public class GetWordsResp {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
