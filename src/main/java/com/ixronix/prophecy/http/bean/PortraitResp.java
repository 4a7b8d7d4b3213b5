/*
 * Holds a two-person portrait result as a tree of plain data objects: counts at the top, one
 * profile for each side, a match breakdown, a set of worth values and an influence section with
 * event lists. Every class only stores and returns values, and no method computes, checks or
 * converts anything, so any totalling, ranking or formatting happens in callers. Both profiles
 * share the image types declared inside Self. Every event list anywhere in the tree holds the
 * single Event type declared inside ToSelf.Good. Unset ints read 0, booleans false and object
 * fields null, so callers must test each level before walking deeper.
 */
package com.ixronix.prophecy.http.bean;

import java.util.List;

public class PortraitResp {
    /**
     * relation_num and no_relation_num are independent counters. Nothing here ties them to each
     * other or to the event lists below, and both read 0 until set.
     */
    private int relation_num;
    private int no_relation_num;
    /**
     * self and another are separate types with nearly the same fields; see Another for where they
     * differ.
     */
    private Self self;
    private Another another;
    private Match match;
    private WorthValue worth_value;
    /**
     * influence holds the payment flags and the event data, and it is the deepest branch. An event
     * list is reached through influence, then to_self or to_another, then good or bad; for good
     * there is one more EventList level.
     */
    private Influence influence;


    /**
     * Like every getter in this tree, this returns the stored value directly. Every setter stores
     * what it is given, so object and list fields are shared with the caller rather than copied.
     */
    public int getRelation_num() {
        return relation_num;
    }

    public void setRelation_num(int relation_num) {
        this.relation_num = relation_num;
    }

    public int getNo_relation_num() {
        return no_relation_num;
    }

    public void setNo_relation_num(int no_relation_num) {
        this.no_relation_num = no_relation_num;
    }

    public Self getSelf() {
        return self;
    }

    public void setSelf(Self self) {
        this.self = self;
    }

    public Another getAnother() {
        return another;
    }

    public void setAnother(Another another) {
        this.another = another;
    }

    public Match getMatch() {
        return match;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    public WorthValue getWorth_value() {
        return worth_value;
    }

    public void setWorth_value(WorthValue worth_value) {
        this.worth_value = worth_value;
    }

    public Influence getInfluence() {
        return influence;
    }

    public void setInfluence(Influence influence) {
        this.influence = influence;
    }


    /**
     * Profile of one side. All its image-like fields are Incarnation, except fiveelement and
     * moonandsun, which use Fiveelement because those two also carry a key.
     */
    public  static class Self {
        private String nick_name;
        private String avatar;
        /**
         * user_id is an int here but a String in Another, so code that matches the two profiles by
         * id has to convert one side.
         */
        private int user_id;
        private int age;
        /**
         * Five fields (incarnation, portrait, plant, backgroundcolor, adjective) share Incarnation
         * and two share Fiveelement. A change to either nested type therefore affects all of them,
         * in both Self and Another.
         */
        private Incarnation incarnation;
        private Incarnation portrait;
        private Incarnation plant;
        private Incarnation backgroundcolor;
        private Fiveelement fiveelement;
        private Fiveelement moonandsun;
        private Incarnation adjective;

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

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public Incarnation getIncarnation() {
            return incarnation;
        }

        public void setIncarnation(Incarnation incarnation) {
            this.incarnation = incarnation;
        }

        public Incarnation getPortrait() {
            return portrait;
        }

        public void setPortrait(Incarnation portrait) {
            this.portrait = portrait;
        }

        public Incarnation getPlant() {
            return plant;
        }

        public void setPlant(Incarnation plant) {
            this.plant = plant;
        }

        public Incarnation getBackgroundcolor() {
            return backgroundcolor;
        }

        public void setBackgroundcolor(Incarnation backgroundcolor) {
            this.backgroundcolor = backgroundcolor;
        }

        public Fiveelement getFiveelement() {
            return fiveelement;
        }

        public void setFiveelement(Fiveelement fiveelement) {
            this.fiveelement = fiveelement;
        }

        public Fiveelement getMoonandsun() {
            return moonandsun;
        }

        public void setMoonandsun(Fiveelement moonandsun) {
            this.moonandsun = moonandsun;
        }

        public Incarnation getAdjective() {
            return adjective;
        }

        public void setAdjective(Incarnation adjective) {
            this.adjective = adjective;
        }

        /**
         * Image entry with a url, a display name, a separate font_url and an int layer. Nothing
         * here orders or range-checks layer, and it reads 0 when absent.
         */
        public static class Incarnation {
            private String url;
            private String name;
            private String font_url;
            private int layer;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getFont_url() {
                return font_url;
            }

            public void setFont_url(String font_url) {
                this.font_url = font_url;
            }

            public int getLayer() {
                return layer;
            }

            public void setLayer(int layer) {
                this.layer = layer;
            }
        }

        /**
         * Same shape as Incarnation plus a String key. The two are separate classes, so one cannot
         * be passed where the other is expected, even though four of their fields match.
         */
        public static class Fiveelement {
            private String key;
            private String name;
            private String url;
            private String font_url;
            private int layer;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getFont_url() {
                return font_url;
            }

            public void setFont_url(String font_url) {
                this.font_url = font_url;
            }

            public int getLayer() {
                return layer;
            }

            public void setLayer(int layer) {
                this.layer = layer;
            }
        }
    }

    /**
     * Profile of the other side. It reuses Self.Incarnation and Self.Fiveelement for its image
     * fields and declares no nested types of its own, so it has to be kept in step with Self.
     */
    public static class Another {
        private String nick_name;
        private String avatar;
        /**
         * Held as a String, unlike the int user_id in Self, so a missing value reads null here
         * rather than 0.
         */
        private String user_id;
        private int age;
        private Self.Incarnation incarnation;
        private Self.Incarnation portrait;
        private Self.Incarnation plant;
        private Self.Incarnation backgroundcolor;
        private Self.Fiveelement fiveelement;
        private Self.Fiveelement moonandsun;
        private Self.Incarnation adjective;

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

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public Self.Incarnation getIncarnation() {
            return incarnation;
        }

        public void setIncarnation(Self.Incarnation incarnation) {
            this.incarnation = incarnation;
        }

        public Self.Incarnation getPortrait() {
            return portrait;
        }

        public void setPortrait(Self.Incarnation portrait) {
            this.portrait = portrait;
        }

        public Self.Incarnation getPlant() {
            return plant;
        }

        public void setPlant(Self.Incarnation plant) {
            this.plant = plant;
        }

        public Self.Incarnation getBackgroundcolor() {
            return backgroundcolor;
        }

        public void setBackgroundcolor(Self.Incarnation backgroundcolor) {
            this.backgroundcolor = backgroundcolor;
        }

        public Self.Fiveelement getFiveelement() {
            return fiveelement;
        }

        public void setFiveelement(Self.Fiveelement fiveelement) {
            this.fiveelement = fiveelement;
        }

        public Self.Fiveelement getMoonandsun() {
            return moonandsun;
        }

        public void setMoonandsun(Self.Fiveelement moonandsun) {
            this.moonandsun = moonandsun;
        }

        public Self.Incarnation getAdjective() {
            return adjective;
        }

        public void setAdjective(Self.Incarnation adjective) {
            this.adjective = adjective;
        }
    }

    /**
     * Score breakdown with five categories, each an External, plus an int total_score that is
     * stored separately. Nothing here sums the category scores into total_score, so nothing keeps
     * the two consistent.
     */
    public static class Match {
        private int total_score;
        /**
         * All five category fields use the External type, so inner, career, power and attribute
         * carry the same trio of state, rate and score.
         */
        private External external;
        private External inner;
        private External career;
        private External power;
        private External attribute;

        public External getExternal() {
            return external;
        }

        public void setExternal(External external) {
            this.external = external;
        }

        public External getInner() {
            return inner;
        }

        public void setInner(External inner) {
            this.inner = inner;
        }

        public External getCareer() {
            return career;
        }

        public void setCareer(External career) {
            this.career = career;
        }

        public External getPower() {
            return power;
        }

        public void setPower(External power) {
            this.power = power;
        }

        public External getAttribute() {
            return attribute;
        }

        public void setAttribute(External attribute) {
            this.attribute = attribute;
        }

        public int getTotal_score() {
            return total_score;
        }

        public void setTotal_score(int total_score) {
            this.total_score = total_score;
        }

        /**
         * One category result. state and rate are kept as text, so any numeric use of rate needs
         * parsing by the caller; score is an int that reads 0 when absent.
         */
        public static class External{
            private String state;
            private String rate;
            private int score;

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }
        }
    }

    /**
     * Six text values. average is also a String and is not computed here from deal, heart, family
     * and intellect, so any arithmetic on these values needs parsing first.
     */
    public static class WorthValue {

        private String deal;
        private String heart;
        private String family;
        private String intellect;
        private String average;
        private String describe;

        public String getDeal() {
            return deal;
        }

        public void setDeal(String deal) {
            this.deal = deal;
        }

        public String getHeart() {
            return heart;
        }

        public void setHeart(String heart) {
            this.heart = heart;
        }

        public String getFamily() {
            return family;
        }

        public void setFamily(String family) {
            this.family = family;
        }

        public String getIntellect() {
            return intellect;
        }

        public void setIntellect(String intellect) {
            this.intellect = intellect;
        }

        public String getAverage() {
            return average;
        }

        public void setAverage(String average) {
            this.average = average;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }

    /**
     * Payment switches plus the event data for both directions of influence. hasBirthPlace and
     * hasRelationShip use camelCase names while the other fields use underscores, so any
     * name-based mapping sees them under those exact spellings.
     */
    public static class Influence {
        private boolean hasBirthPlace;
        private boolean hasRelationShip;

        private boolean plan_a; //是不是方案A
        /**
         * has_pay is a boolean at this level, but Event declares its own has_pay as an int. The
         * same flag is therefore true or false here and a number there.
         */
        private boolean has_pay;//是否有付费版
        /**
         * pay_onoff is an int rather than a boolean, both here and in Event. This class gives no
         * meaning to particular values; callers decide how to read them.
         */
        private int pay_onoff;//是否需要支付

        private BothParties both_parties;
        private ToSelf to_self;
        private ToAnother to_another;

        public boolean isHasBirthPlace() {
            return hasBirthPlace;
        }

        public void setHasBirthPlace(boolean hasBirthPlace) {
            this.hasBirthPlace = hasBirthPlace;
        }

        public boolean isHasRelationShip() {
            return hasRelationShip;
        }

        public void setHasRelationShip(boolean hasRelationShip) {
            this.hasRelationShip = hasRelationShip;
        }

        /**
         * The boolean getters keep the field name after the is prefix, giving isHas_pay, isPlan_a
         * and isHasBirthPlace.
         */
        public boolean isHas_pay() {
            return has_pay;
        }

        public void setHas_pay(boolean has_pay) {
            this.has_pay = has_pay;
        }

        public int getPay_onoff() {
            return pay_onoff;
        }

        public void setPay_onoff(int pay_onoff) {
            this.pay_onoff = pay_onoff;
        }

        public boolean isPlan_a() {
            return plan_a;
        }

        public void setPlan_a(boolean plan_a) {
            this.plan_a = plan_a;
        }

        public BothParties getBoth_parties() {
            return both_parties;
        }

        public void setBoth_parties(BothParties both_parties) {
            this.both_parties = both_parties;
        }

        public ToSelf getTo_self() {
            return to_self;
        }

        public void setTo_self(ToSelf to_self) {
            this.to_self = to_self;
        }

        public ToAnother getTo_another() {
            return to_another;
        }

        public void setTo_another(ToAnother to_another) {
            this.to_another = to_another;
        }

        /**
         * A rate for each side and a text description. Both rates are Strings, not numbers.
         */
        public static class BothParties {
            private String self_rate;
            private String another_rate;
            private String describe;

            public String getSelf_rate() {
                return self_rate;
            }

            public void setSelf_rate(String self_rate) {
                this.self_rate = self_rate;
            }

            public String getAnother_rate() {
                return another_rate;
            }

            public void setAnother_rate(String another_rate) {
                this.another_rate = another_rate;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }
        }

        /**
         * Influence on the current user, split into a positive part and a negative part whose
         * events have different shapes. Good groups its events into an EventList with now and
         * life; Bad keeps one flat list.
         */
        public static class ToSelf {
            private Good good;
            private Bad bad;

            public Good getGood() {
                return good;
            }

            public void setGood(Good good) {
                this.good = good;
            }

            public Bad getBad() {
                return bad;
            }

            public void setBad(Bad bad) {
                this.bad = bad;
            }

            /**
             * Positive side. Besides its own total_score and total_rate, it stores
             * other_total_score for the other side, which GoodX in ToAnother does not have.
             */
            public static class Good {
                private int total_score;
                private int other_total_score; //对方的总得分
                private int total_rate;
                private EventList event;

                public EventList getEvent() {
                    return event;
                }

                public void setEvent(EventList event) {
                    this.event = event;
                }

                public int getOther_total_score() {
                    return other_total_score;
                }

                public void setOther_total_score(int other_total_score) {
                    this.other_total_score = other_total_score;
                }

                public int getTotal_score() {
                    return total_score;
                }

                public void setTotal_score(int total_score) {
                    this.total_score = total_score;
                }

                public int getTotal_rate() {
                    return total_rate;
                }

                public void setTotal_rate(int total_rate) {
                    this.total_rate = total_rate;
                }

                /**
                 * The single event record used by every list in this file, including those under
                 * Bad, ToAnother and EventList, so adding or changing a field here changes all of
                 * them.
                 */
                public static class Event {

                    private String icon;
                    private String title;
                    private int score;
                    /**
                     * score and true_score are two independent ints. Nothing here derives one from
                     * the other, and both read 0 when absent.
                     */
                    private int true_score;
                    private String describe;

                    /**
                     * relationInfluence is the only float in the tree. Like hasBirthPlace, it uses
                     * a camelCase name rather than an underscore one.
                     */
                    private float relationInfluence;
                    private int after_important;
                    private String gong;
                    /**
                     * The per-event payment fields are ints, separate from the boolean has_pay on
                     * Influence, so an event can carry payment values that differ from the
                     * section-level ones.
                     */
                    private int has_pay;
                    private int pay_onoff;

                    public int getAfter_important() {
                        return after_important;
                    }

                    public void setAfter_important(int after_important) {
                        this.after_important = after_important;
                    }

                    public float getRelationInfluence() {
                        return relationInfluence;
                    }

                    public void setRelationInfluence(float relationInfluence) {
                        this.relationInfluence = relationInfluence;
                    }

                    public String getIcon() {
                        return icon;
                    }

                    public void setIcon(String icon) {
                        this.icon = icon;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public int getScore() {
                        return score;
                    }

                    public void setScore(int score) {
                        this.score = score;
                    }

                    public int getTrue_score() {
                        return true_score;
                    }

                    public void setTrue_score(int true_score) {
                        this.true_score = true_score;
                    }

                    public String getDescribe() {
                        return describe;
                    }

                    public void setDescribe(String describe) {
                        this.describe = describe;
                    }

                    public String getGong() {
                        return gong;
                    }

                    public void setGong(String gong) {
                        this.gong = gong;
                    }

                    public int getHas_pay() {
                        return has_pay;
                    }

                    public void setHas_pay(int has_pay) {
                        this.has_pay = has_pay;
                    }

                    public int getPay_onoff() {
                        return pay_onoff;
                    }

                    public void setPay_onoff(int pay_onoff) {
                        this.pay_onoff = pay_onoff;
                    }
                }
            }

            /**
             * Negative side. It has the same three int totals as Good, but event is a flat List of
             * Good.Event with no now/life split.
             */
            public static class Bad {
                private int other_total_score;
                private int total_score;
                private int total_rate;
                /**
                 * Typed as Good.Event because Event is declared inside Good. The list may be null
                 * as well as empty, so iterate only after a null check.
                 */
                private List<Good.Event> event;

                public int getOther_total_score() {
                    return other_total_score;
                }

                public void setOther_total_score(int other_total_score) {
                    this.other_total_score = other_total_score;
                }

                public int getTotal_score() {
                    return total_score;
                }

                public void setTotal_score(int total_score) {
                    this.total_score = total_score;
                }

                public int getTotal_rate() {
                    return total_rate;
                }

                public void setTotal_rate(int total_rate) {
                    this.total_rate = total_rate;
                }

                public List<Good.Event> getEvent() {
                    return event;
                }

                public void setEvent(List<Good.Event> event) {
                    this.event = event;
                }


            }
        }


        /**
         * Influence on the other side, mirroring ToSelf through GoodX and BadX. Neither of these
         * stores other_total_score, so that value is reachable only through ToSelf.
         */
        public static class ToAnother {
            private GoodX good;
            private BadX bad;

            public GoodX getGood() {
                return good;
            }

            public void setGood(GoodX good) {
                this.good = good;
            }

            public BadX getBad() {
                return bad;
            }

            public void setBad(BadX bad) {
                this.bad = bad;
            }

            /**
             * Same as ToSelf.Good without other_total_score; its events sit in an EventList.
             */
            public static class GoodX {
                private int total_score;
                private int total_rate;
                private EventList event;


                public int getTotal_score() {
                    return total_score;
                }

                public void setTotal_score(int total_score) {
                    this.total_score = total_score;
                }

                public int getTotal_rate() {
                    return total_rate;
                }

                public void setTotal_rate(int total_rate) {
                    this.total_rate = total_rate;
                }

                public EventList getEvent() {
                    return event;
                }

                public void setEvent(EventList event) {
                    this.event = event;
                }
            }

            /**
             * Same as ToSelf.Bad without other_total_score; its events are a flat list of
             * ToSelf.Good.Event.
             */
            public static class BadX {
                private int total_score;
                private int total_rate;
                private List<ToSelf.Good.Event> event;

                public int getTotal_score() {
                    return total_score;
                }

                public void setTotal_score(int total_score) {
                    this.total_score = total_score;
                }

                public int getTotal_rate() {
                    return total_rate;
                }

                public void setTotal_rate(int total_rate) {
                    this.total_rate = total_rate;
                }

                public List<ToSelf.Good.Event> getEvent() {
                    return event;
                }

                public void setEvent(List<ToSelf.Good.Event> event) {
                    this.event = event;
                }
            }
        }


        /**
         * Splits events into now and life lists of the same Event type. Either list may be null or
         * empty independently of the other, so code that shows both must check each one.
         */
        public static class EventList{
            private List<ToSelf.Good.Event> now;
            private List<ToSelf.Good.Event> life;

            /**
             * Returns the stored list itself, so adding or removing items through it changes this
             * EventList.
             */
            public List<ToSelf.Good.Event> getNow() {
                return now;
            }

            public void setNow(List<ToSelf.Good.Event> now) {
                this.now = now;
            }

            public List<ToSelf.Good.Event> getLife() {
                return life;
            }

            public void setLife(List<ToSelf.Good.Event> life) {
                this.life = life;
            }
        }
    }
}
