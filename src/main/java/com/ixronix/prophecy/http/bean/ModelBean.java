/*
 * Describes one selectable model option: its type string, display texts, an amount, a feedback
 * count, a level, invite progress, and flags for free, membership, selectability and account
 * bindings. Every field is independent and the class derives nothing. Checks such as whether
 * invite_num has reached need_invite_num are left to callers.
 */
package com.ixronix.prophecy.http.bean;

public class ModelBean {
    private String model_type;

    private String desc;
    private String background;
    private String footer_button_text;
    private String footer_text;

    /**
     * amount has no unit stated here. It reads 0 when unset, as do feedback_times and level.
     */
    private int amount;
    private int feedback_times;
    private int level;

    /**
     * The two invite counts are stored apart. Progress such as 3 of 5 reads as getInvite_num() 3
     * and getNeed_invite_num() 5, and nothing stops invite_num from exceeding need_invite_num or
     * either value from going negative.
     */
    private int invite_num;
    private int need_invite_num;

    /**
     * Defaults to false, so an instance built without calling setCan_select reads as not
     * selectable.
     */
    private boolean can_select;

    /**
     * is_free and is_vip are read through isIs_free and isIs_vip. These flags are independent, so
     * both can be true at once.
     */
    private boolean is_free;
    private boolean is_vip;

    /**
     * The binding and subscription flags are plain booleans with no link to each other or to the
     * membership flags.
     */
    private boolean phone_binded;
    private boolean wechat_binded;
    private boolean official_account_subscribed;

    public boolean isWechat_binded() {
        return wechat_binded;
    }

    public void setWechat_binded(boolean wechat_binded) {
        this.wechat_binded = wechat_binded;
    }

    public boolean isOfficial_account_subscribed() {
        return official_account_subscribed;
    }

    public void setOfficial_account_subscribed(boolean official_account_subscribed) {
        this.official_account_subscribed = official_account_subscribed;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public boolean isPhone_binded() {
        return phone_binded;
    }

    public void setPhone_binded(boolean phone_binded) {
        this.phone_binded = phone_binded;
    }

    public int getInvite_num() {
        return invite_num;
    }

    public void setInvite_num(int invite_num) {
        this.invite_num = invite_num;
    }

    public int getNeed_invite_num() {
        return need_invite_num;
    }

    public void setNeed_invite_num(int need_invite_num) {
        this.need_invite_num = need_invite_num;
    }

    public String getFooter_button_text() {
        return footer_button_text;
    }

    public void setFooter_button_text(String footer_button_text) {
        this.footer_button_text = footer_button_text;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getModel_type() {
        return model_type;
    }

    public void setModel_type(String model_type) {
        this.model_type = model_type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public boolean isIs_free() {
        return is_free;
    }

    public void setIs_free(boolean is_free) {
        this.is_free = is_free;
    }

    public int getFeedback_times() {
        return feedback_times;
    }

    public void setFeedback_times(int feedback_times) {
        this.feedback_times = feedback_times;
    }

    public boolean isCan_select() {
        return can_select;
    }

    public void setCan_select(boolean can_select) {
        this.can_select = can_select;
    }

    public String getFooter_text() {
        return footer_text;
    }

    public void setFooter_text(String footer_text) {
        this.footer_text = footer_text;
    }
}
