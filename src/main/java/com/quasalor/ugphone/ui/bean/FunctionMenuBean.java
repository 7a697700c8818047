/*
 * Plain model for a function-menu entry: icon resource, name, value, an enabled flag and a
 * text-colour flag, each with a getter and setter.
 */
package com.quasalor.ugphone.ui.bean;

public class FunctionMenuBean {
    /**
     * Defaults to true, which the three-argument constructor keeps; the four-argument constructor
     * sets it explicitly.
     */
    private boolean isEnable=true;
    private int drawableId;
    private String name;
    private String value;
    /**
     * Neither constructor sets this flag, so new entries start as false until setChangeTextColor
     * is called.
     */
    private boolean isChangeTextColor=false;

    public FunctionMenuBean(int drawableId,String name,String value,boolean isEnable){
        this.drawableId=drawableId;
        this.name=name;
        this.value=value;
        this.isEnable=isEnable;
    }

    public FunctionMenuBean(int drawableId, String name, String value) {
        this.drawableId = drawableId;
        this.name = name;
        this.value = value;
    }

    public boolean isChangeTextColor() {
        return isChangeTextColor;
    }

    public void setChangeTextColor(boolean changeTextColor) {
        isChangeTextColor = changeTextColor;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
