/*
 * Callback that reports a preload outcome as code and description.
 */
package com.nortetec.commonplaysdk;

public interface PreLoadListener {
    void onLoad(int errorCode, String errorDesc);
}
