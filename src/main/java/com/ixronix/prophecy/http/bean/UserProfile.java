/*
 * Holds one user's profile as a mutable value object: each private field is paired with a plain
 * getter and setter that only read or overwrite it, with no validation, conversion or cross-field
 * logic. Field names keep the snake_case keys shown in the sample block below. Two fields hold a
 * nested VipModel describing a membership plan. Calls may come in any order; any field can be set
 * at any time and is read back unchanged.
 */
package com.ixronix.prophecy.http.bean;

/**
 * No constructor is declared, so the implicit no-argument one yields an instance where every int
 * is 0, every boolean is false, and every String and VipModel is null until a setter assigns it.
 * Since equals and hashCode are not overridden, two profiles holding identical data still compare
 * unequal.
 */
public class UserProfile {
    /**
     * user_id : 123
     * gender : 1
     * birthday : 2017-02-01 12:13:14
     * birthplace : 内蒙
     * has_work : 1
     * income : 2
     * trade : 3
     * education : 1
     * created_at : 2017-02-27 12:13:14
     * updated_at : 2017-02-27 12:13:14
     * time_is_unknown : 0
     * avatar : 22222
     * is_basic_info : 1
     * is_vip : false
     * vip_name : vip
     * year_vip_time : 2020/11/11
     * married : 0 未填写，0未婚，1已婚
     * height : 170
     * weight : 60
     * constellation : 射手
     * age : 28
     * is_blind_tests : 1
     * pan_changed : true 是否为个人的命盘
     * platform_open_id: 45666
     * is_checked：是否认证
     * is_year_vip：是否开通了体制会员
     * is_check_bir 是否填写了生辰
     */

    private int user_id;
    private String sn;
    /**
     * name and nick_name are independent Strings; no accessor falls back from one to the other, so
     * an unset nick_name comes back null even when name is filled.
     */
    private String name;
    private int gender;
    /**
     * birthday is kept as text and never parsed here; the sample shows "2017-02-01 12:13:14" while
     * year_vip_time shows "2020/11/11", so a caller parsing or comparing these strings must handle
     * each field's format itself.
     */
    private String birthday;
    private String birthplace;
    private String address;
    private int has_work;
    private int income;
    private int trade;
    private int education;
    private String created_at;
    private String updated_at;
    /**
     * time_is_unknown is an int flag kept apart from birthday; setting it does not alter the
     * birthday string, so code reading the birth time has to check this flag on its own.
     */
    private int time_is_unknown;
    private String avatar;
    private int is_basic_info;
    private String phone;
    /**
     * is_vip and is_year_vip are independent booleans, as are has_buy_month_vip and
     * has_buy_year_vip; no setter touches another field, so a profile can carry any combination
     * and callers decide how to combine them.
     */
    private boolean is_vip;
    private String vip_name;
    private String vip_time;
    /**
     * now_time and vip_time are both plain Strings, and no comparison between them is made in this
     * class.
     */
    private String now_time;
    /**
     * married and marriage are two separate ints with no link between them; setting one leaves the
     * other at its own value, so a reader must know which of the two the data source filled.
     */
    private int married;
    private int height;
    private int weight;
    private String constellation;
    private int age;
    private boolean pan_changed;
    private String last_login_time;
    private int is_checked;
    private String platform_open_id;
    private boolean update;
    /**
     * The getters for vip_model and year_vip_model return the held reference itself, so changing a
     * returned VipModel changes the one this profile holds.
     */
    private VipModel vip_model;
    //是否开通了体制会员
    private boolean is_year_vip;
    private String year_vip_time;
    private VipModel year_vip_model;
    /**
     * rate_abtest and toolbar_abtest are plain ints that read 0 when never set.
     */
    private int rate_abtest;
    private int marriage;
    /**
     * is_blind_tests and is_blind are distinct fields with separate accessors; neither is derived
     * from the other.
     */
    private int is_blind_tests;//是否是盲测占卜
    private int user_type;//用户类型   0普通用户  1批命老师
    private String nick_name;
    /**
     * credit and credit_tag are stored independently; nothing here derives the tag from the score.
     */
    private int credit;//用户信用
    private boolean credit_tag;

    public boolean isCredit_tag() {
        return credit_tag;
    }

    public void setCredit_tag(boolean credit_tag) {
        this.credit_tag = credit_tag;
    }

    public int getMini_switch() {
        return mini_switch;
    }

    public void setMini_switch(int mini_switch) {
        this.mini_switch = mini_switch;
    }

    /**
     * Declaring this field after its accessors has no effect in Java; like the other ints it reads
     * 0 until set.
     */
    private int mini_switch;//小程序开关

    public int getBn_level() {
        return bn_level;
    }

    public void setBn_level(int bn_level) {
        this.bn_level = bn_level;
    }

    private int bn_level;//是否是八难老师  1  不是  2是

    public int getSexual_orientation() {
        return sexual_orientation;
    }

    public void setSexual_orientation(int sexual_orientation) {
        this.sexual_orientation = sexual_orientation;
    }

    private int sexual_orientation;//性取向


    /**
     * consume_amount is a String, like wallet, so any arithmetic needs parsing by the caller, and
     * an unset value comes back null rather than 0.
     */
    private String consume_amount;//消费总额

    public int getForcast_count() {
        return forcast_count;
    }

    public void setForcast_count(int forcast_count) {
        this.forcast_count = forcast_count;
    }

    private int forcast_count;//批命总数
    /**
     * A fresh instance has status 0, so a profile whose status was never set reads as the 0 case
     * in the comment beside it, not as 1.
     */
    private int status;//1正常 0限登

    private int toolbar_abtest;

    public int getToolbar_abtest() {
        return toolbar_abtest;
    }

    public void setToolbar_abtest(int toolbar_abtest) {
        this.toolbar_abtest = toolbar_abtest;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    /**
     * wallet is returned exactly as stored; its content is not checked or converted here.
     */
    private String wallet;

    public int getIs_blind() {
        return is_blind;
    }

    public void setIs_blind(int is_blind) {
        this.is_blind = is_blind;
    }

    //是否是盲测用户
    private int is_blind;

    public int getIs_check_bir() {
        return is_check_bir;
    }

    public void setIs_check_bir(int is_check_bir) {
        this.is_check_bir = is_check_bir;
    }

    //是否填写了生辰
    private int is_check_bir;

    public boolean isHas_buy_month_vip() {
        return has_buy_month_vip;
    }

    public void setHas_buy_month_vip(boolean has_buy_month_vip) {
        this.has_buy_month_vip = has_buy_month_vip;
    }

    //是否购买了包月
    private boolean has_buy_month_vip;

    public boolean isHas_buy_year_vip() {
        return has_buy_year_vip;
    }

    public void setHas_buy_year_vip(boolean has_buy_year_vip) {
        this.has_buy_year_vip = has_buy_year_vip;
    }

    //是否购买了包年
    private boolean has_buy_year_vip;

    public String getYear_vip_time() {
        return year_vip_time;
    }

    public void setYear_vip_time(String year_vip_time) {
        this.year_vip_time = year_vip_time;
    }

    public int getDefault_order_type() {
        return default_order_type;
    }

    public void setDefault_order_type(int default_order_type) {
        this.default_order_type = default_order_type;
    }

    //默认选中
    private int default_order_type;//支付类型  0不升级，1升级vip ,2升级超级vip

    public int getMarriage() {
        return marriage;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
    }

    public int getRate_abtest() {
        return rate_abtest;
    }

    public void setRate_abtest(int rate_abtest) {
        this.rate_abtest = rate_abtest;
    }

    public VipModel getYear_vip_model() {
        return year_vip_model;
    }

    public void setYear_vip_model(VipModel year_vip_model) {
        this.year_vip_model = year_vip_model;
    }

    /**
     * Boolean accessors add the "is" prefix even to names that already start with is_, giving
     * isIs_year_vip and isIs_vip.
     */
    public boolean isIs_year_vip() {
        return is_year_vip;
    }

    public void setIs_year_vip(boolean is_year_vip) {
        this.is_year_vip = is_year_vip;
    }

    public int getMarried() {
        return married;
    }

    public void setMarried(int married) {
        this.married = married;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isPan_changed() {
        return pan_changed;
    }

    public void setPan_changed(boolean pan_changed) {
        this.pan_changed = pan_changed;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    /**
     * is_checked is an int rather than a boolean like is_vip, so code reading it must compare it
     * against numeric values.
     */
    public int getIs_checked() {
        return is_checked;
    }

    public void setIs_checked(int is_checked) {
        this.is_checked = is_checked;
    }

    public String getPlatform_open_id() {
        return platform_open_id;
    }

    public void setPlatform_open_id(String platform_open_id) {
        this.platform_open_id = platform_open_id;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public VipModel getVip_model() {
        return vip_model;
    }

    public void setVip_model(VipModel vip_model) {
        this.vip_model = vip_model;
    }

    public String getVip_time() {
        return vip_time;
    }

    public void setVip_time(String vip_time) {
        this.vip_time = vip_time;
    }

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    public String getVip_name() {
        return vip_name;
    }

    public void setVip_name(String vip_name) {
        this.vip_name = vip_name;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * user_id is a Java int, so ids above 2147483647 cannot be held in this field.
     */
    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getHas_work() {
        return has_work;
    }

    public void setHas_work(int has_work) {
        this.has_work = has_work;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getTrade() {
        return trade;
    }

    public void setTrade(int trade) {
        this.trade = trade;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getTime_is_unknown() {
        return time_is_unknown;
    }

    public void setTime_is_unknown(int time_is_unknown) {
        this.time_is_unknown = time_is_unknown;
    }

    /**
     * avatar is a String even though the sample value is numeric; it is returned exactly as
     * stored.
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIs_basic_info() {
        return is_basic_info;
    }

    public void setIs_basic_info(int is_basic_info) {
        this.is_basic_info = is_basic_info;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIs_blind_tests() {
        return is_blind_tests;
    }

    public void setIs_blind_tests(int is_blind_tests) {
        this.is_blind_tests = is_blind_tests;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }


    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getConsume_amount() {
        return consume_amount;
    }

    public void setConsume_amount(String consume_amount) {
        this.consume_amount = consume_amount;
    }

    /**
     * VipModel is a static nested class with an implicit no-argument constructor, so it can be
     * created without a UserProfile; the same type serves both the regular and the yearly plan in
     * the outer profile.
     */
    public static class VipModel {

        /**
         * price : 45
         * name : vip会员
         * day : 30
         * level : 1
         * describe : 商品描述
         */

        private int price;
        /**
         * price, day and level are whole ints, which fits the sample's price 45 and day 30, but
         * fractional values cannot be stored in them.
         */
        private String name;
        private int day;
        private int level;
        private String describe;

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * describe is null until assigned and is returned exactly as set.
         */
        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }
}
