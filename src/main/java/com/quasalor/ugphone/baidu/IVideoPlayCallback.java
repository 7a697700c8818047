/*
 * Receives video-session events from MyBgsSdkCallback and MyPlaySdkCallback, so one listener can
 * serve either SDK.
 */
package com.quasalor.ugphone.baidu;

public interface IVideoPlayCallback {

    /**
     * Both adapters call this with their onPlayInfo string.
     */
    void delayTime(String s);

    void onConnectSuccess();

    void onControlVideo(int i, int i1);

    void onDecodeVideoType(int i);

    void onDisconnected(int i, String s);

    void onInit(int i, String msg);

    void onInitSuccess();

    void onInitFail(int i, String msg);

    void onRenderedFirstFrame();

    void onVideoSizeChanged(int i, int i1);

    void onOutputClipper( String s);

    void onScreenRotation(int i);

    void onRequestPermission( String s);


}
