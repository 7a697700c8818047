/*
 * Provides a Comparator over DeviceItem objects that looks only at their device status strings. It
 * returns 1 when TextUtils.equals finds the two statuses equal, which includes both being null,
 * and 0 otherwise.
 */
package com.quasalor.ugphone.ui.device;

import android.text.TextUtils;

import com.quasalor.ugphone.api.response.DeviceItem;

import java.util.Comparator;

public class ComparatorDevice {

    public static Comparator createComparator() {
        return new Comparator<DeviceItem>() {
            @Override
            public int compare(DeviceItem deviceItem, DeviceItem t1) {

                if (TextUtils.equals(deviceItem.getDevice_status(), t1.getDevice_status())){
                    return 1;
                }else {
                    return 0;
                }
            }
        };
    }

}
