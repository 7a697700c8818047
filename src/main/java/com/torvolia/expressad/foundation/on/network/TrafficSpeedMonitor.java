/*
 * Measures download throughput from the device-wide received-byte counter. startMeasuring records
 * a start time and byte count, and a later updateSpeed turns the difference into bytes per second,
 * stores it for getSpeed and resets the window. State is static and reached through one instance
 * held in SingletonHolder.
 */
package com.torvolia.expressad.foundation.on.network;

import android.net.TrafficStats;
import android.os.SystemClock;

public final class TrafficSpeedMonitor {
    private static long startTime;
    private static long speed;
    private static long startRxBytes;

    public static long getSpeed() {
        return speed;
    }

    public synchronized void startMeasuring() {
        // A window that is already open is kept, so repeated calls before updateSpeed don't move
        // the start.
        if (startTime == 0) {
            startTime = SystemClock.elapsedRealtime();
            startRxBytes = TrafficStats.getTotalRxBytes();
        }
    }

    public static final class SingletonHolder {
        private static TrafficSpeedMonitor instance = new TrafficSpeedMonitor();

        private SingletonHolder() {
        }

        public static TrafficSpeedMonitor getInstance() {
            return SingletonHolder.instance;
        }
    }

    public static TrafficSpeedMonitor getInstance() {
        return SingletonHolder.getInstance();
    }

    public synchronized void updateSpeed() {
        long currentTime = 0;
        if (startTime != 0 && startRxBytes != 0) {
            currentTime = SystemClock.elapsedRealtime() - startTime;
            if (currentTime != 0) {
                try {
                    if (TrafficStats.getTotalRxBytes() != TrafficStats.UNSUPPORTED) {
                        // Bytes received times 1000 divided by elapsed milliseconds gives bytes
                        // per second; for example, 50000 bytes over 250 ms gives 200000, and a
                        // result of 0 is raised to 1.
                        speed = (TrafficStats.getTotalRxBytes() - startRxBytes) * 1000 / currentTime;
                        if (speed == 0) {
                            speed = 1;
                        }
                    } else {
                        speed = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            reset();
        }
    }

    private synchronized void reset() {
        startTime = 0;
        startRxBytes = 0;
    }

    private TrafficSpeedMonitor() {
    }
}
