/*
 * Carries one message string, reward_msg, which stays null until its setter runs.
 */
package com.ixronix.prophecy.http.bean;

public class NewVersionRewardResp {

    private String reward_msg;

    public String getReward_msg() {
        return reward_msg;
    }

    public void setReward_msg(String reward_msg) {
        this.reward_msg = reward_msg;
    }
}
