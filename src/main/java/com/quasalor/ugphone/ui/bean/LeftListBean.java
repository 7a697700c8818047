/*
 * Data for one left-list row: icon resource, name, value and whether to show its line.
 */
package com.quasalor.ugphone.ui.bean;

public class LeftListBean {

    public int drawableId;
    public String name;
    public String value;
    public boolean isShowLine;

    public LeftListBean(int drawableId, String name, String value, boolean isShowLine) {
        this.drawableId = drawableId;
        this.name = name;
        this.value = value;
        this.isShowLine = isShowLine;
    }
}
