/*
 * Empty-bodied callback hooks that an SDK client subclasses to receive connection, control,
 * sensor, messaging and video events. Each method defaults to doing nothing, so a subclass
 * overrides only the events it needs.
 */
package com.nortetec.coresdk;

import java.util.List;

/**
 * Abstract only to force subclassing; no method is abstract, so an anonymous subclass with zero
 * overrides compiles and ignores every event.
 */
public abstract class CoreSdkCallback {
    public void onInit(int code, String msg) {

    }
    public void onConnected() {

    }
    /**
     * The parameter named msg receives the disconnect code when this overload is reached through
     * the two-argument overload.
     */
    public void onDisconnected(int msg) {

    }
    /**
     * Forwards to the single-argument overload and drops the message, so a subclass that overrides
     * only onDisconnected(int) still gets the code from two-argument calls. Overriding this method
     * without calling super skips that forwarding.
     */
    public void onDisconnected(int code, String msg) {
        onDisconnected(code);
    }
    public void onCloudAppEvent(int code, int type) {

    }
    public void onControlVideo(int bitrate, int fps) {

    }
    public void onControlAuthChangeNotify(int isAllow) {

    }
    public void onControlQueryAuthReq(int pos) {

    }

    public void onBackupServer(String url) {

    }

    public void onControlTime(int pos) {

    }

    public void onControlUserCount(int size) {

    }

    public void onCopyToRemoteRes(int res) {

    }

    public void onPlayInfo(String info) {
    }

    public void onCameraOpen(boolean res) {
    }

    public void onStreamingProtocol(int type) {
    }

    public void onOutputClipper(String text) {

    }

    public void onOutputBright(float brightness) {

    }

    public void onKeyboardType(int type) {

    }

    public void onScreenSharing(boolean public_room,boolean cloudphone_room) {

    }

    public void onCloudNotify(int type,String response) {

    }

    public void onSensorControlPermissionChanged(int sensorId,boolean allow) {
    }

    public void onSensorControlResult(int result,int sensorId) {

    }

    public void onSensorInput(int sensorId,int data,String info) {

    }

    public void onDecodeVideoType(int webrtcH264) {}

    public void onRequestPermission(String permission) {

    }

    public void onTelphoneCall(String status) {

    }

    public void onTransparentMsg(int msgType, String msgInfo, String msgId) {
    }

    public void onTransparentMsgFail(int msgType, String msgInfo, String msgId) {
    }

    public void onRemoteKeyboardActive(boolean isActive) {}

    public void onGameScreenshots(String fileName,byte[] data) {

    }

    public void onGameVideo(String fileName, String data, int type) {

    }

    public void onSupportMsgEncryptTypes(List<Integer> supportTypes) {}

    public void onReconnecting(int reason) {}

    public void onScreenRotation(int angle) {}

    public void onRenderedFirstFrame(int width,int height) {}

    public void onVideoSizeChanged(int width,int height) {}

    /**
     * 导航状态
     */
    public void onNavBarState(int state) {}
}
