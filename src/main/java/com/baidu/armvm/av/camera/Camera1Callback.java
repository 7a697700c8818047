/*
 * MciCameraManager reports its RESULT code through onInitResult; onReady signals readiness.
 */
package com.baidu.armvm.av.camera;

public interface Camera1Callback {
    void onReady();

    void onInitResult(int result);
}
