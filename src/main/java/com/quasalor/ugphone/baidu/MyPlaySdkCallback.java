/*
 * Adapts PlaySdkCallbackInterfaceV2 events to IVideoPlayCallback in the same way as
 * MyBgsSdkCallback: each override logs, then forwards to the callback when it is not null.
 * onConnected maps to onConnectSuccess and onPlayInfo to delayTime. The init code and clipboard
 * output are forwarded only from here, while init success or failure come only from
 * MyBgsSdkCallback.
 */
package com.quasalor.ugphone.baidu;

import com.nortetec.commonplaysdk.PlaySdkCallbackInterfaceV2;
import com.quasalor.ugphone.utils.LogUtil;

public class MyPlaySdkCallback extends PlaySdkCallbackInterfaceV2 {
    public static final String LOG_TAG = "MyPlaySdkCallback";
    /**
     * May be null; every override checks it, so a null callback leaves only the log lines.
     */
    public final IVideoPlayCallback callback;


    public MyPlaySdkCallback(IVideoPlayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onInit(int i, String s) {
        LogUtil.info(LOG_TAG, "onInit成功: " + i);
        if (null != callback) {
            // The code and message reach the callback unchanged, whatever value the code has.
            callback.onInit(i, s);
        }
    }

    /**
     * 链接成功回调
     */
    @Override
    public void onConnected() {
        LogUtil.info(LOG_TAG, "onConnected成功");
        if (null != callback) {
            callback.onConnectSuccess();
        }
    }

    @Override
    public void onRenderedFirstFrame(int width, int height) {
        // Width and height are only logged, because the callback's onRenderedFirstFrame takes no
        // arguments.
        LogUtil.info(LOG_TAG, "onRenderedFirstFrame i = " + width + ", i1 = " + height);
        if (null != callback) {
            callback.onRenderedFirstFrame();
        }
    }

    @Override
    public void onVideoSizeChanged(int i, int i1) {
        LogUtil.info(LOG_TAG, "onVideoSizeChanged i = " + i + ", i1 = " + i1);
        if (null != callback) {
            callback.onVideoSizeChanged(i, i1);
        }
    }

    @Override
    public void onControlVideo(int i, int i1) {
        super.onControlVideo(i, i1);
        LogUtil.info(LOG_TAG, "onControlVideo i = " + i + ", 当前帧率：" + " = " + i1);
        if (null != callback) {
            callback.onControlVideo(i, i1);
        }
    }

    @Override
    public void onDecodeVideoType(int i) {
        super.onDecodeVideoType(i);
        LogUtil.info(LOG_TAG, "onDecodeVideoType  当前视频解码类型： " + i);
        if (null != callback) {
            callback.onDecodeVideoType(i);
        }
    }

    @Override
    public void onDisconnected(int i) {
        LogUtil.info(LOG_TAG, "onDisconnected i = " + i);
        if (null != callback) {
            // Only a code arrives, so the fixed text "onDisconnected" fills the message argument.
            callback.onDisconnected(i, "onDisconnected");
        }
    }

    @Override
    public void onRequestPermission(String s) {
        LogUtil.debug(LOG_TAG, "onRequestPermission值为" + s);
        if (null != callback) {
            callback.onRequestPermission(s);
        }
    }

    @Override
    public void onScreenRotation(int i) {
        super.onScreenRotation(i);
        LogUtil.debug(LOG_TAG, "onScreenRotation值为" + i);
        if (null != callback) {
            callback.onScreenRotation(i);
        }
    }

    @Override
    public void onPlayInfo(String s) {
        LogUtil.info(LOG_TAG, "onPlayInfo s = " + s);
        if (null != callback) {
            callback.delayTime(s);
        }
    }

    @Override
    public void onOutputClipper(String s) {
        // The base class's handling runs first, then the clipboard text reaches the callback
        // unchanged.
        super.onOutputClipper(s);
        LogUtil.info(LOG_TAG, "onOutputClipper  粘贴板内容： " + s);
        if (null != callback) {
            callback.onOutputClipper(s);
        }
    }


}
