/*
 * A ShareEntity that also holds its HourEntity children. getHourList creates an empty list
 * whenever the field is null, so the getter never returns null.
 */
package com.quasalor.ugphone.ui.bean;

import java.util.ArrayList;
import java.util.List;

public class DayEntity extends ShareEntity {

    private List<HourEntity> hourList;

    public DayEntity(int value, String name) {

        super(value, name);
    }


    public List<HourEntity> getHourList() {
        if (hourList == null) hourList = new ArrayList<>();
        return hourList;
    }

    public void setHourList(List<HourEntity> hourList) {
        this.hourList = hourList;
    }

    public DayEntity(String name) {
        super(name);
    }

}
