/*
 * Today's match of one friend: match value, rank, the friend's gender (1 = male) and a remark.
 */
package com.ixronix.prophecy.http.bean;

public class FriendRankResp {
    private int match_value;
    private int rank;
    private int gender;
    private String remark;

    public int getMatch_value() {
        return match_value;
    }

    public int getRank() {
        return rank;
    }

    public int getGender() {
        return gender;
    }

    public String getRemark() {
        return remark;
    }
}
