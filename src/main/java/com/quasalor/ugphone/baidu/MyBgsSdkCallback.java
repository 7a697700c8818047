/*
 * Adapts BgsSdkCallback events to IVideoPlayCallback. Each forwarding override logs the event
 * through LogUtil, then passes it on if a callback was given, sometimes under another name or with
 * fewer arguments. Init results, connection success, first frame, size changes, frame-rate
 * control, decoder type, disconnects, permission requests, rotation and play info reach the
 * callback.
 */
package com.quasalor.ugphone.baidu;

import com.nortetec.commonplaysdk.BgsSdkCallback;
import com.quasalor.ugphone.utils.LogUtil;

public class MyBgsSdkCallback extends BgsSdkCallback {
    public static final String LOG_TAG = "MyBgsSdkCallback";
    /**
     * May be null; every forwarding method checks it first, so a null callback leaves only the log
     * lines.
     */
    public final IVideoPlayCallback callback;

    //接收SDK的回调
    public MyBgsSdkCallback(IVideoPlayCallback callback) {
        this.callback = callback;
    }

    /**
     * SDK初始化成功
     */
    @Override
    public void onInitSuccess() {
        LogUtil.info(LOG_TAG, "onInitSuccess");
        if (null != callback) {
            callback.onInitSuccess();
        }
    }

    /**
     * SDK初始化失败
     *
     * @param errCode 初始化失败errorCode错误码，及错误信息
     */
    @Override
    public void onInitFail(int errCode, String desc) {
        LogUtil.info(LOG_TAG, "onInitFail");
        if (null != callback) {
            // The error code and description reach the callback unchanged.
            callback.onInitFail(errCode, desc);
        }
    }

    /**
     * SDK连接成功的回调
     */
    @Override
    public void onConnectSuccess() {
        LogUtil.info(LOG_TAG, "onConnectSuccess");
        if (null != callback) {
            callback.onConnectSuccess();
        }
    }

    /**
     * SDK连接失败的回调，建立连接失败会回调
     */
    @Override
    public void onConnectFail(int errCode,String desc) {
    }

    /**
     * 云手机停止
     */
    @Override
    public void onStopped() {

    }

    @Override
    public void onRenderedFirstFrame(int i, int i1) {
        // The SDK's two ints are only logged, because the callback's onRenderedFirstFrame takes no
        // arguments.
        LogUtil.info(LOG_TAG, "onRenderedFirstFrame i = " + i + ", i1 = " + i1);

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
        // The base class's handling runs before the callback sees the event; the same order holds
        // for decoder type and rotation.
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
            // The SDK gives only a code here, so the fixed text "onDisconnected" fills the
            // callback's message argument.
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
            // Play info is handed to the callback's delayTime, with the string unchanged.
            callback.delayTime(s);
        }
    }


}
