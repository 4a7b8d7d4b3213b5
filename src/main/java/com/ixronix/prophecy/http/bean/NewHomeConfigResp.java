/*
 * Home page configuration: unread answered orders, the topic categories, the keyword groups with
 * their sub-categories and the forecast objects.
 */
package com.ixronix.prophecy.http.bean;

import java.util.List;

/**
 * Fields are read only through getters and are named exactly as the JSON keys, forcast_object
 * spelling included, so renaming one stops it being filled; a key the server leaves out keeps its
 * default, 0 or null.
 */
public class NewHomeConfigResp {
    private int unread_order_num;
    /**
     * This list is null rather than empty when the reply has no category key, so callers should
     * check it before iterating.
     */
    private List<Category> category;
    private List<Keywords> keywords;
    private List<ForecastObject> forcast_object;

    public int getUnread_order_num() {
        return unread_order_num;
    }

    public List<Category> getCategory() {
        return category;
    }

    public List<Keywords> getKeywords() {
        return keywords;
    }

    public List<ForecastObject> getForcast_object() {
        return forcast_object;
    }

    /**
     * A category holds a name and a background value, both as strings; nothing here parses or
     * checks the background.
     */
    public static class Category {
        private String name;
        private String background;

        public String getName() {
            return name;
        }

        public String getBackground() {
            return background;
        }
    }

    public static class Keywords {
        private String title;
        private List<SubCategory> list;

        public String getTitle() {
            return title;
        }

        public List<SubCategory> getList() {
            return list;
        }

        /**
         * SubCategory and ForecastObject have the same two fields but are separate types, so one
         * cannot be passed where the other is expected.
         */
        public static class SubCategory {
            private String name;
            private String icon;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }
    }

    public static class ForecastObject {
        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
