/*
 * The letters of one thread and how many letter papers the user has.
 */
package com.ixronix.prophecy.http.bean;

import java.util.List;

public class GetLetterListResp {
    private List<GetCleverBagDraftResp.Data> list;
    private int paper_count;

    public List<GetCleverBagDraftResp.Data> getList() {
        return list;
    }

    public int getPaper_count() {
        return paper_count;
    }
}
