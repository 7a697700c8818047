/*
 * A ShareEntity holding its MinuteEntity children. getMinuteList creates an empty list whenever
 * the field is null, so the getter never returns null.
 */
package com.quasalor.ugphone.ui.bean;

import java.util.ArrayList;
import java.util.List;

public class HourEntity extends ShareEntity {

    private List<MinuteEntity> minuteList;

    public HourEntity(int value, String name) {

        super(value, name);
    }


    public List<MinuteEntity> getMinuteList() {
        if (minuteList == null) minuteList = new ArrayList<>();
        return minuteList;
    }

    public void setMinuteList(List<MinuteEntity> minuteList) {
        this.minuteList = minuteList;
    }


}
