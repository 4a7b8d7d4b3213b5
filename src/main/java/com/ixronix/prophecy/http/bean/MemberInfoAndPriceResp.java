/*
 * Describes a membership state and the offers attached to it. It holds flags for current and
 * yearly membership and past purchases, credit and level numbers, time strings, and two VipModel
 * offers, one general and one yearly. Nothing here keeps is_vip, is_year_vip and the time strings
 * consistent, so a caller deciding what to show must combine them itself. VipModel objects are
 * shared by reference with whoever set them.
 */
package com.ixronix.prophecy.http.bean;

public class MemberInfoAndPriceResp {

    /**
     * All boolean flags in this class default to false, so an unset flag reads the same as an
     * explicit false.
     */
    private boolean is_vip;
    private String vip_name;

    private boolean is_year_vip;
    /**
     * Time values, including vip_time and now_time, are raw strings. Any ordering between them
     * needs parsing outside this class.
     */
    private String year_vip_time;

    private boolean has_buy_month_vip;
    private boolean has_buy_year_vip;

    /**
     * year_vip_model and vip_model are separate references and can be null independently of each
     * other and of the flags.
     */
    private VipModel year_vip_model;
    /**
     * credit and vip_level read 0 when unset.
     */
    private int credit;
    private int vip_level;
    private String vip_time;

    private VipModel vip_model;
    private String default_icon;
    private String now_time;

    private String vip_tag_image;

    public boolean isIs_year_vip() {
        return is_year_vip;
    }

    public void setIs_year_vip(boolean is_year_vip) {
        this.is_year_vip = is_year_vip;
    }

    public String getYear_vip_time() {
        return year_vip_time;
    }

    public void setYear_vip_time(String year_vip_time) {
        this.year_vip_time = year_vip_time;
    }

    public boolean isHas_buy_month_vip() {
        return has_buy_month_vip;
    }

    public void setHas_buy_month_vip(boolean has_buy_month_vip) {
        this.has_buy_month_vip = has_buy_month_vip;
    }

    public boolean isHas_buy_year_vip() {
        return has_buy_year_vip;
    }

    public void setHas_buy_year_vip(boolean has_buy_year_vip) {
        this.has_buy_year_vip = has_buy_year_vip;
    }

    public VipModel getYear_vip_model() {
        return year_vip_model;
    }

    public void setYear_vip_model(VipModel year_vip_model) {
        this.year_vip_model = year_vip_model;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public String getVip_name() {
        return vip_name;
    }

    public void setVip_name(String vip_name) {
        this.vip_name = vip_name;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public String getVip_time() {
        return vip_time;
    }

    public void setVip_time(String vip_time) {
        this.vip_time = vip_time;
    }

    public VipModel getVip_model() {
        return vip_model;
    }

    public void setVip_model(VipModel vip_model) {
        this.vip_model = vip_model;
    }

    public String getDefault_icon() {
        return default_icon;
    }

    public void setDefault_icon(String default_icon) {
        this.default_icon = default_icon;
    }

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    public String getVip_tag_image() {
        return vip_tag_image;
    }

    public void setVip_tag_image(String vip_tag_image) {
        this.vip_tag_image = vip_tag_image;
    }

    /**
     * One purchasable option. Its fields are independent, and the class holds no link back to the
     * response that contains it.
     */
    public static class VipModel {

        /**
         * Kept as a string rather than a number, so an id with leading zeros or letters survives
         * unchanged.
         */
        private String product_id;
        private String name;
        private int day;
        /**
         * price is an int, so it holds only whole numbers, and its unit is not stated here. price,
         * day and level all read 0 when unset.
         */
        private int price;
        private int level;
        private String describe;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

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

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }
}
