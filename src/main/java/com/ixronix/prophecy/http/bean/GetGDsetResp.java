/*
 * Whether a current direction and a life goal are set, with the direction's likes and the goal's
 * reads.
 */
package com.ixronix.prophecy.http.bean;

public class GetGDsetResp {
    private boolean direc_set;
    private boolean goal_set;
    private int direc_ding_num;
    private int goal_read_num;

    public boolean getDirec_set() {
        return direc_set;
    }

    public boolean getGoal_set() {
        return goal_set;
    }

    public int getDirec_ding_num() {
        return direc_ding_num;
    }

    public int getGoal_read_num() {
        return goal_read_num;
    }
}
