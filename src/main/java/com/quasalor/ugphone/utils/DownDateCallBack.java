package com.quasalor.ugphone.utils;

/** Ticks of {@link DownDateUtils}: one call a second, then finished when the time is up. */
public interface DownDateCallBack {

    /**
     * Takes no remaining time; a listener that shows it tracks that itself.
     */
    void downTimeCallBack();

    /**
     * Takes no arguments; a listener must keep any state it needs.
     */
    void finished();
}
