/*
 * People the user can pick for a forecast, under a title.
 */
package com.ixronix.prophecy.http.bean;

import java.util.List;

/**
 * Field names match the JSON keys, and a missing user_list stays null rather than empty.
 */
public class OtherUsersResp {
    private String title;
    private List<User> user_list;

    public String getTitle() {
        return title;
    }

    public List<User> getUser_list() {
        return user_list;
    }

    public static class User {
        private int id;
        private String nick_name;
        /**
         * The relationship arrives as ready-made text, so nothing here maps a relationship code to
         * a label.
         */
        private String relationship_str;

        public int getId() {
            return id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getRelationship_str() {
            return relationship_str;
        }
    }
}
