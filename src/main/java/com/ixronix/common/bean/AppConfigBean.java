/*
 * The app configuration from the server: the choices of the profile pickers, the relationship
 * types, the prophecy models, the level rewards and the districts of the birthplace picker.
 */
package com.ixronix.common.bean;

import java.util.List;

public class AppConfigBean {
    /**
     * The whole server reply sits under this one field. It stays null when the reply has no
     * config, and MyApp.getModelInfo then returns null rather than failing.
     */
    private Config config;

    public Config getConfig() {
        return config;
    }

    /**
     * Each picker list is indexed by the value stored in the profile (e.g. gender 1 is item 1).
     */
    public static class Config {
        private List<String> gender;
        private List<String> marriage;
        private List<String> education;
        private List<String> trade;
        private List<String> income;
        private List<String> hasWork;
        private List<String> height;
        private List<String> weight;
        private List<String> sexual_orientation;
        private List<RelationshipType> relationshipType;
        /**
         * MyApp.getModelInfo looks in this list for the first model whose level equals the one
         * asked for. If two entries share a level, the later one is never returned, and a level
         * with no entry gives null.
         */
        private List<ModelBean> model_list;
        private Level level;
        /**
         * The birthplace picker's tree is three levels deep: each CountryBean in data holds
         * ProvinceBean children, and each province holds CityBean children. Only the country level
         * carries a time zone.
         */
        private AllChinaDistrictInfoList allChinaDistrictInfoList;

        /**
         * Each getter returns the stored list itself, not a copy. A change made through it
         * therefore changes the config that MyApp holds for every screen.
         */
        public List<String> getGender() {
            return gender;
        }

        public List<String> getMarriage() {
            return marriage;
        }

        public List<String> getEducation() {
            return education;
        }

        public List<String> getTrade() {
            return trade;
        }

        public List<String> getIncome() {
            return income;
        }

        public List<String> getHasWork() {
            return hasWork;
        }

        public List<String> getHeight() {
            return height;
        }

        public List<String> getWeight() {
            return weight;
        }

        public List<String> getSexual_orientation() {
            return sexual_orientation;
        }

        public List<RelationshipType> getRelationshipType() {
            return relationshipType;
        }

        public List<ModelBean> getModel_list() {
            return model_list;
        }

        public Level getLevel() {
            return level;
        }

        public AllChinaDistrictInfoList getAllChinaDistrictInfoList() {
            return allChinaDistrictInfoList;
        }

        /**
         * A relationship group (id 0 is not offered for picking) with its sub types.
         */
        public static class RelationshipType {
            private int id;
            private String type;
            /**
             * Each sub type has its own id and display name, kept apart from the group's id and
             * type.
             */
            private List<SubTypeList> sub_type_list;

            public int getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public List<SubTypeList> getSub_type_list() {
                return sub_type_list;
            }

            public static class SubTypeList {
                private int sub_type_id;
                private String sub_type_name;

                public int getSub_type_id() {
                    return sub_type_id;
                }

                public String getSub_type_name() {
                    return sub_type_name;
                }
            }
        }

        /**
         * Rewards of the levels 3 (by gender), 5 and 7.
         */
        public static class Level {
            /**
             * Only level 3 is split into two rewards; levels 5 and 7 have one each. A level not
             * named here has no reward field at all.
             */
            private Reward level_3_man;
            private Reward level_3_women;
            private Reward level_5;
            private Reward level_7;

            public Reward getLevel_3_man() {
                return level_3_man;
            }

            public Reward getLevel_3_women() {
                return level_3_women;
            }

            public Reward getLevel_5() {
                return level_5;
            }

            public Reward getLevel_7() {
                return level_7;
            }

            public static class Reward {
                /**
                 * A reward holds only its image address, as a string, and nothing here checks that
                 * it is set.
                 */
                private String reward_image;

                public String getReward_image() {
                    return reward_image;
                }
            }
        }

        public static class AllChinaDistrictInfoList {
            private List<CountryBean> data;

            public List<CountryBean> getData() {
                return data;
            }
        }
    }
}
