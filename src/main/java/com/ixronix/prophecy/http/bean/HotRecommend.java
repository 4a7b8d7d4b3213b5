/*
 * Holds one recommendation item: ids, counters, a rank, button and text type codes, and display
 * strings. Because it is Serializable, it can be written with Java serialization. All its fields
 * are String, int or boolean, so serializing it needs nothing further. Accessors are plain reads
 * and writes with no checks.
 */
package com.ixronix.prophecy.http.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes it, and instances serialized before such a change then fail to read
 * back with InvalidClassException.
 */
public class HotRecommend implements Serializable {

    private String content;
    private String image;
    /**
     * All ids here are primitive ints, so an unset id reads as 0 rather than null.
     */
    private int forcast_object_id;
    private int recommend_id;
    private int cat_id;
    private int text_type;
    private String order_sn;
    private int id;
    /**
     * num and rank read 0 when unset; nothing here keeps rank positive or unique across items.
     */
    private int num;
    private int rank;
    private int btn_type;
    /**
     * Defaults to false, and its accessor follows the boolean isContinue_new form rather than a
     * get prefix.
     */
    private boolean continue_new;
    private String keywords;
    private String forcast_object;

    public boolean isContinue_new() {
        return continue_new;
    }

    public void setContinue_new(boolean continue_new) {
        this.continue_new = continue_new;
    }

    public int getBtn_type() {
        return btn_type;
    }

    public void setBtn_type(int btn_type) {
        this.btn_type = btn_type;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getForcast_object_id() {
        return forcast_object_id;
    }

    public void setForcast_object_id(int forcast_object_id) {
        this.forcast_object_id = forcast_object_id;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public int getRecommend_id() {
        return recommend_id;
    }

    public void setRecommend_id(int recommend_id) {
        this.recommend_id = recommend_id;
    }

    public int getText_type() {
        return text_type;
    }

    public void setText_type(int text_type) {
        this.text_type = text_type;
    }


    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getForcast_object() {
        return forcast_object;
    }

    public void setForcast_object(String forcast_object) {
        this.forcast_object = forcast_object;
    }


}
