/*
 * The user's contacts with their relationship, how they were added and their match.
 */
package com.ixronix.prophecy.http.bean;

import java.util.List;

/**
 * The contact list is the only field, and a reply with no data key leaves it null.
 */
public class RelationshipResp {
    private List<RelationshipBean> data;

    public List<RelationshipBean> getData() {
        return data;
    }

    /**
     * One contact. from: 1 scan, 2 phone contacts, 3 WeChat; relationship is the sub type id.
     */
    public static class RelationshipBean {
        /**
         * Only other_user_id, nick_name, avatar and relationship have setters; every other field
         * keeps what the server sent.
         */
        private int id;
        private int other_user_id;
        /**
         * name and nick_name come from separate keys, and neither is derived from the other here.
         */
        private String name;
        private String nick_name;
        private String avatar;
        private String remark;
        /**
         * birthday stays the string the server sent; no date parsing happens in this class.
         */
        private String birthday;
        private int from;
        private int relationship;
        /**
         * relationship holds the sub type id, while relationship_type is a separate int, so
         * changing relationship through its setter leaves relationship_type as it was.
         */
        private int relationship_type;
        private int remind_type;
        private int match_value;
        /**
         * amount is a String while match_value is an int, so any number in amount has to be parsed
         * by the caller.
         */
        private String amount;

        public int getId() {
            return id;
        }

        public int getOther_user_id() {
            return other_user_id;
        }

        public void setOther_user_id(int other_user_id) {
            this.other_user_id = other_user_id;
        }

        public String getName() {
            return name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRemark() {
            return remark;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getFrom() {
            return from;
        }

        public int getRelationship() {
            return relationship;
        }

        public void setRelationship(int relationship) {
            this.relationship = relationship;
        }

        public int getRelationship_type() {
            return relationship_type;
        }

        public int getRemind_type() {
            return remind_type;
        }

        public int getMatch_value() {
            return match_value;
        }

        public String getAmount() {
            return amount;
        }
    }
}
