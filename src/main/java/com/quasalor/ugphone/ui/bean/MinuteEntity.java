/*
 * Lowest level under DayEntity and HourEntity, adding nothing to ShareEntity.
 */
package com.quasalor.ugphone.ui.bean;

public class MinuteEntity extends ShareEntity {

    public MinuteEntity(int value, String name) {

        super(value, name);
    }


}
