/*
 * Models a chart response: a list of chart points, two flags, a time type, and maps keyed by
 * string. Some maps hold per-key counts and one holds per-key RelationInfluence groups, each
 * listing People with their own count maps. No method computes anything, and getters return the
 * very collection objects that were set, so changing a returned map or list also changes this
 * object. Every collection field starts null, so readers must null-check before iterating.
 */
package com.ixronix.prophecy.http.bean;

import java.util.HashMap;
import java.util.List;

public class DayShipmentResp {
    /**
     * The list keeps whatever order it was given; nothing here sorts or filters it.
     */
    private List<DayShipmentChartData> chart_data;

    private String time_type;

    /**
     * Both flags default to false when their setters are never called.
     */
    private boolean has_read;
    private boolean has_signed_in;

    /**
     * A plain string with no check that it exists as a key in friend_list or any other map, so a
     * lookup with it can return null.
     */
    private String max_list_key;
    /**
     * Declared as HashMap rather than Map, so setters accept only a HashMap or a subclass such as
     * LinkedHashMap, not a TreeMap. A plain HashMap has no defined iteration order, so any display
     * order must come from sorting keys elsewhere.
     */
    private HashMap<String, RelationInfluence> friend_list;
    /**
     * A missing key, or one mapped to null, makes get return null. Unboxing that into an int
     * throws NullPointerException, and the same applies to other_num and other_people_num.
     */
    private HashMap<String, Integer> self_num;
    private HashMap<String, Integer> other_num;

    private HashMap<String, Integer> other_people_num;

    public List<DayShipmentChartData> getChart_data() {
        return chart_data;
    }

    public void setChart_data(List<DayShipmentChartData> chart_data) {
        this.chart_data = chart_data;
    }

    public String getTime_type() {
        return time_type;
    }

    public void setTime_type(String time_type) {
        this.time_type = time_type;
    }

    public boolean isHas_read() {
        return has_read;
    }

    public void setHas_read(boolean has_read) {
        this.has_read = has_read;
    }

    public boolean isHas_signed_in() {
        return has_signed_in;
    }

    public void setHas_signed_in(boolean has_signed_in) {
        this.has_signed_in = has_signed_in;
    }

    public String getMax_list_key() {
        return max_list_key;
    }

    public void setMax_list_key(String max_list_key) {
        this.max_list_key = max_list_key;
    }

    public HashMap<String, RelationInfluence> getFriend_list() {
        return friend_list;
    }

    public void setFriend_list(HashMap<String, RelationInfluence> friend_list) {
        this.friend_list = friend_list;
    }

    public HashMap<String, Integer> getSelf_num() {
        return self_num;
    }

    public void setSelf_num(HashMap<String, Integer> self_num) {
        this.self_num = self_num;
    }

    public HashMap<String, Integer> getOther_num() {
        return other_num;
    }

    public void setOther_num(HashMap<String, Integer> other_num) {
        this.other_num = other_num;
    }

    public HashMap<String, Integer> getOther_people_num() {
        return other_people_num;
    }

    public void setOther_people_num(HashMap<String, Integer> other_people_num) {
        this.other_people_num = other_people_num;
    }

    public static class RelationInfluence {
        private String title;

        /**
         * all_total is stored as given; nothing sums the values in total to produce or check it,
         * so the two can disagree.
         */
        private int all_total;

        private HashMap<String, Integer> total;

        /**
         * The list of People stays null until setList runs; an empty list and a null list are
         * different states to a caller.
         */
        private List<People> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getAll_total() {
            return all_total;
        }

        public void setAll_total(int all_total) {
            this.all_total = all_total;
        }

        public HashMap<String, Integer> getTotal() {
            return total;
        }

        public void setTotal(HashMap<String, Integer> total) {
            this.total = total;
        }

        public List<People> getList() {
            return list;
        }

        public void setList(List<People> list) {
            this.list = list;
        }
    }

    public static class People {
        private int id;
        private String nick_name;
        private String avatar;
        private String birthday;

        /**
         * A bare int whose unset value is 0; no constants in this class name its cases.
         */
        private int relationship_type;

        /**
         * Has the same HashMap<String, Integer> shape as the outer count maps, so the same null
         * and unboxing cautions apply.
         */
        private HashMap<String, Integer> influence_num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getRelationship_type() {
            return relationship_type;
        }

        public void setRelationship_type(int relationship_type) {
            this.relationship_type = relationship_type;
        }

        public HashMap<String, Integer> getInfluence_num() {
            return influence_num;
        }

        public void setInfluence_num(HashMap<String, Integer> influence_num) {
            this.influence_num = influence_num;
        }
    }
}
