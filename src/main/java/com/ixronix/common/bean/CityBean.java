/*
 * A city of the birthplace picker.
 */
package com.ixronix.common.bean;

public class CityBean {
    private String name;

    public String getName() {
        return name;
    }
}
