package com.quasalor.ugphone.utils;

/** Ticks of {@link DownDateUpdateUtils}: one call an interval. */
public interface DownDateUpdateCallBack {

    /**
     * Takes no arguments; the listener keeps any count or time itself.
     */
    void downTimeCallBack();
}
