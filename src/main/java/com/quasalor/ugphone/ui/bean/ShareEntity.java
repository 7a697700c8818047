package com.quasalor.ugphone.ui.bean;

/**
 * One entry of a day/hour/minute picker: a number and its unit, shown as their concatenation
 * ("5" and "h" show "5h"); an entry made from a name alone shows just the name.
 */
public class ShareEntity {

    private final Integer value;
    private final String name;

    public ShareEntity(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public ShareEntity(String name) {
        this.value = null;
        this.name = name;
    }

    @Override
    public String toString() {
        String unit = name == null ? "" : name;
        // Value 5 with a null name shows "5"; a null name with no value shows "".
        return value == null ? unit : value + unit;
    }
}
