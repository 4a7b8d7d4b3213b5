/*
 * A province of the birthplace picker, with its cities.
 */
package com.ixronix.common.bean;

import java.util.List;

public class ProvinceBean {
    private String name;
    private List<CityBean> child;

    public String getName() {
        return name;
    }

    public List<CityBean> getChild() {
        return child;
    }
}
