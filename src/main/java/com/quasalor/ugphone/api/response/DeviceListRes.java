package com.quasalor.ugphone.api.response;

import java.util.List;

/**
 * Answer of device/deviceList and device/deviceSnapshot: the account's devices, and
 * device_apply (1 when the requested device is ready to connect).
 */
public class DeviceListRes {
    public List<DeviceItem> list;
    /**
     * Boxed, so a missing value is null and not 0.
     */
    public Integer device_apply;
    /** Texts of the device list screen. */
    public Str str;

    /** right_slide_tips: the hint under the device pager. */
    public static class Str {
        /**
         * Null when the server leaves it out.
         */
        public String right_slide_tips;
    }

    public List<DeviceItem> getList() {
        return list;
    }

    public void setList(List<DeviceItem> list) {
        this.list = list;
    }

    public Integer getDevice_apply() {
        return device_apply;
    }

    public void setDevice_apply(Integer device_apply) {
        this.device_apply = device_apply;
    }
}
