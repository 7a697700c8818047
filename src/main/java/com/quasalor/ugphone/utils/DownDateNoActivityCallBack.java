package com.quasalor.ugphone.utils;

/** Ticks of {@link DownDateNoActivityUtils}: one call a second, then finished when the time is up. */
public interface DownDateNoActivityCallBack {

    void downTimeCallBack();

    void finished();
}
