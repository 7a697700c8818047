package com.vk.id.captcha.sensor.type;

import kotlin.enums.EnumEntriesKt;

public enum SensorType {
    ACCELEROMETER,
    GYROSCOPE,
    MOTION;

    static {
        EnumEntriesKt.enumEntries(values());
    }

    /**
     * Returns a copy of all sensor types.
     */
    public static SensorType[] copyOfValues() {
        // Each call returns a fresh array, so callers may modify it freely.
        return (SensorType[]) values().clone();
    }
}
