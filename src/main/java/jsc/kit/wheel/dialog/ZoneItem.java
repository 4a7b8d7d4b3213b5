/*
 * Wraps a single name as a wheel entry; the wheel displays whatever getShowText returns.
 */
package jsc.kit.wheel.dialog;

import jsc.kit.wheel.base.IWheel;

public class ZoneItem implements IWheel {

    private String name;

    public ZoneItem(String name) {
        this.name = name;
    }

    /**
     * Leaves name null until setName is called.
     */
    public ZoneItem() {

    }

    @Override
    public String getShowText() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
