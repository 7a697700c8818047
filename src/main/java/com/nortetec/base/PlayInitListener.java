package com.nortetec.base;

/**
 * Result of loading the engine: code 0 is success, any other code is the failure with its message.
 */
public interface PlayInitListener {
    void initCallBack(int code, String msg);
}
