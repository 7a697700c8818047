/*
 * Declares a callback that receives a single int time value.
 */
package com.quasalor.ugphone.utils;

public interface TimerDateUpdateCallBack {

    void timerCallBack(int timeValue);
}
