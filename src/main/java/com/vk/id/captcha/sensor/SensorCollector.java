/*
 * Contract for collecting readings from the chosen sensor types at a given interval and passing
 * each collected list to a callback, with a separate stop method.
 */
package com.vk.id.captcha.sensor;

import java.util.List;

import com.vk.id.captcha.sensor.type.SensorData;
import com.vk.id.captcha.sensor.type.SensorType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface SensorCollector {
    void stop();

    void start(@NotNull List<? extends SensorType> sensorTypes, int interval,
            @NotNull Function1<? super List<? extends SensorData>, Unit> onCollected);
}
