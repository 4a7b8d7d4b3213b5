/*
 * The list of reference papers, each a line of text.
 */
package com.ixronix.prophecy.http.bean;

import java.util.List;

public class GetLiteratureResp {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
