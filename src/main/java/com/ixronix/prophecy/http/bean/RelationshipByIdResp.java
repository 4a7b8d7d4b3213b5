/*
 * One contact as stored by the user, for editing.
 */
package com.ixronix.prophecy.http.bean;

public class RelationshipByIdResp {
    private RelationshipBean data;

    public RelationshipBean getData() {
        return data;
    }

    /**
     * from 2 means the contact came from the phone book; relationship is the sub type id.
     */
    public static class RelationshipBean {
        private String avatar;
        private String nick_name;
        private String phone;
        private String remark;
        private int from;
        private int relationship;

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getRemark() {
            return remark;
        }

        public int getFrom() {
            return from;
        }

        public int getRelationship() {
            return relationship;
        }
    }
}
