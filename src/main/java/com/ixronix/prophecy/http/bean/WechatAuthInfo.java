/*
 * The WeChat user's data sent as JSON with WeChat login (sex: "1" male, "2" female, "0" unknown),
 * plus the phone model and the scene code the user arrived with.
 */
package com.ixronix.prophecy.http.bean;

/**
 * Unlike the reply beans, this one is filled by the app through setters and then sent as JSON, so
 * each field name is the key the server receives.
 */
public class WechatAuthInfo {
    /**
     * openid and unionid are kept as separate ids, and neither is derived from the other here.
     */
    private String openid;
    private String unionid;
    private String nickname;
    /**
     * The sex code is held as text, so it is compared as a string, for example "1" and not 1.
     */
    private String sex;
    private String province;
    private String city;
    private String country;
    /**
     * The image address is stored as given; nothing here checks or rewrites it.
     */
    private String headimgurl;
    private String language;
    private String phone_model;
    private String scene_code;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    /**
     * scene_code has a setter but no getter, so this class only writes it, and it leaves only
     * inside the serialized JSON.
     */
    public void setScene_code(String scene_code) {
        this.scene_code = scene_code;
    }
}
