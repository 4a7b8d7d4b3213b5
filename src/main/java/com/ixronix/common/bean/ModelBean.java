/*
 * One prophecy model from the app configuration: its level, name (model_type) and description.
 */
package com.ixronix.common.bean;

public class ModelBean {
    private int level;
    private String model_type;
    private String desc;

    public int getLevel() {
        return level;
    }

    public String getModel_type() {
        return model_type;
    }

    public String getDesc() {
        return desc;
    }
}
