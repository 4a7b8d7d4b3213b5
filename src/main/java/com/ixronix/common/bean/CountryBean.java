/*
 * A country of the birthplace picker, with its time zone and provinces.
 */
package com.ixronix.common.bean;

import java.util.List;

public class CountryBean {
    private String name;
    private String timezone;
    private List<ProvinceBean> child;

    public String getName() {
        return name;
    }

    public String getTimezone() {
        return timezone;
    }

    public List<ProvinceBean> getChild() {
        return child;
    }
}
