package com.nortetec.base;

import android.util.Base64;

import com.nortetec.base.http.HttpUtils;
import com.nortetec.base.http.IHttp;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;

import java.util.List;

/**
 * 云端操作回调的监听类
 */
public abstract class SWDataSourceListener
        implements SWPlayer.OnVideoSizeChangedListener, SWPlayer.OnPlayerErrorListener {
    /**
     * Log tag for this class; the class body shown here never reads it.
     */
    private static final String TAG = "SWDataSourceListener";

    /**
     * Values passed to onStreamingProtocol(int) to tell which transport carries the stream.
     */
    public static final int STREAMING_PROTOCOL_TCP = 1;
    public static final int STREAMING_PROTOCOL_WEBRTC = 2;

    /**
     * 视频size改变
     */
    public void onVideoSizeChanged(int width, int height) {

    }

    /**
     * 渲染首帧
     */
    @Override
    public void onRenderedFirstFrame(SWPlayer mp, int width, int height) {
    }

    /**
     * 视频大小改变
     */
    @Override
    public void onVideoSizeChanged(SWPlayer mp, int width, int height) {
        // Forwards to the player-less overload, so a subclass only needs to override
        // onVideoSizeChanged(int, int).
        onVideoSizeChanged(width, height);
    }

    /**
     * Empty by default; it does not forward to onScreenRotation(int), so that overload only fires
     * when called directly.
     */
    @Override
    public void onScreenRotation(SWPlayer mp, int angle) {
    }

    /**
     * 屏幕旋转，参数为旋转角度
     */
    public void onScreenRotation(int angle) {

    }

    /**
     * 断开连接时回调此方法
     */
    public void onDisconnected(int errcode) {
        // 回调重写
    }

    /**
     * 断开连接回调
     */
    public void onDisconnected(boolean debug, int errcode) {
        // 回调重写
    }

    /**
     * 断开连接回调
     *
     * @param errmsg 错误信息
     */
    public void onDisconnected(boolean debug, int errcode, String errmsg) {
        // 回调重写
    }

    /**
     * 连接成功时回调此方法
     */
    public void onConnected() {
        // 回调重写
    }

    /**
     * 重连时回调该方法
     */
    public void onReconnecting(int kick, int type) {
        // The type argument is dropped here. Subclasses that only override onReconnecting(int)
        // still get called, but never see the type.
        onReconnecting(kick);
    }

    /**
     * 重连回调，由 onReconnecting(int, int) 调用
     */
    public void onReconnecting(int kick) {

    }

    /**
     * 控制权限变化通知
     */
    public void onControlAuthChangeNotify(int type) {
        // 回调重写
    }

    /**
     * 控制权限查询请求
     */
    public void onControlQueryAuthReq(int type) {
        // 回调重写
    }

    /**
     * 打开与关闭摄像头的回调
     *
     * @param flag true,摄像头打开；false,摄像头关闭
     */
    public void onCameraOpen(boolean flag) {
        // 回调重写
    }

    /**
     * 控制视频的开启和码率的修改
     *
     * @param flag     视频开关
     * @param bitValue 码率
     */
    public void onControlVideo(int flag, int bitValue) {
        // 回调重写
    }

    /**
     * 云端计时的控制回调
     *
     * @param time 计时的时间
     */
    public void onControlTime(int time) {
        // 回调重写
    }

    /**
     * 已废弃
     */
    @Deprecated
    public void onTransparentMsg(int msgid, int subId, int tId, byte[] bytes, String src) {
        // 回调重写
    }

    /**
     * 客户端透传消息回调
     */
    public void onTransparentMsg(int msgType, String msgId, String msg) {

    }

    /**
     * 已废弃
     * 转换数据类型String->byte[],自动解码
     */
    @Deprecated
    public void onTransparentMsg(int msgid1, int msgid2, int tId, String bytes, String src) {
        // A malformed Base64 string makes decode throw. That exception, and anything the byte[]
        // overload throws, is swallowed, so the callback is silently skipped.
        try {
            // Flag 0 is Base64.DEFAULT.
            onTransparentMsg(msgid1, msgid2, tId, Base64.decode(bytes, 0), src);
        } catch (Exception ignored) {
        }
    }

    /**
     * 透传消息失败的回调
     */
    public void onTransparentMsgFail(int msgid, String msgid1, String msgid2) {

    }

    /**
     * 游戏截屏的回调，
     * 拉取到图片资源后发出该回调
     *
     * @param imageName 图片名称
     * @param imageStr  图片字节码
     */
    public void onGameScreenshots(String imageName, byte[] imageStr) {

    }

    /**
     * 游戏截屏的回调，
     * 下载图片后回调 onGameScreenshots(String, byte[])，失败时上报错误日志
     *
     * @param fileUrl     图片地址
     * @param fileName    图片名称
     * @param fileLen     图片长度
     * @param controlType 操作的类型
     */
    public void onGameScreenshots(String fileUrl, String fileName, int fileLen, int controlType) {
        //http 下载图片
        LogBean.setImgUrl(fileUrl);
        // The anonymous IHttp callback overrides its own onGameScreenshots method, so it needs an
        // explicit reference to reach this listener.
        SWDataSourceListener listener = this;
        // The download runs on a new thread so the caller isn't blocked. The byte[] callback
        // therefore arrives off the calling thread, and subclasses must hop to the UI thread
        // themselves.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpUtils.download(fileUrl, fileName, fileLen, new IHttp() {
                    @Override
                    public void onGameScreenshots(String imageName, byte[] info) {
                        try {
                            // An empty or null download is dropped without any error report.
                            if (info == null || info.length <= 0) {
                                return;
                            }
                            // This reference is always this, so the check never fails.
                            if (listener != null) {
                                // Exceptions thrown by the subclass callback are caught below and
                                // reported with the same error code as a failed download.
                                listener.onGameScreenshots(imageName, info);
                            }
                        } catch (Exception e) {
                            //上报错误日志
                            StatisticsHelper.upErrLog(20011, e.getMessage(), controlType);
                        }
                    }

                    // A download failure is reported under code 20011 together with the caller's
                    // controlType.
                    @Override
                    public void onGameScreenshotsFail(String msg) {
                        //上报错误日志
                        StatisticsHelper.upErrLog(20011, msg, controlType);
                    }
                });
            }
        }).start();
    }

    /**
     * 云端通知回调
     *
     * @param ntfcId 通知事件
     * @param msg    提示信息
     */
    public void onCloudNotify(int ntfcId, String msg) {
        // 回调重写
    }

    /**
     * 云端应用事件回调
     *
     * @param contorlType 操作类型
     * @param actionId    状态
     */
    public void onCloudAppEvent(int contorlType, int actionId) {
        // 回调重写
    }

    /**
     * 云端应用通知回调
     */
    public void onCloudAppNotification(String supplemental) {
        // 回调重写
    }

    /**
     * 键盘类型的回调
     *
     * @param type 键盘的类型
     */
    public void onKeyboardType(int type) {
        // 回调重写
    }

    /**
     * 剪贴板回调
     *
     * @param info 云端复制到剪贴板上的内容
     */
    public void onCopyFromRemote(String info) {
        // 回调重写
    }

    /**
     * 复制到云端的结果回调
     */
    public void onCopyToRemoteRes(int res) {
    }

    /**
     * 云游信息回调
     */
    public void onGameVideo(String info, String info2, int type) {
        //回调重写
    }

    /**
     * 屏幕输出亮度值回调
     *
     * @param avgYValue 输出亮度
     */
    public void onOutputBright(float avgYValue) {
    }

    /**
     * play流程的进度信息回调
     *
     * @param key
     */
    public void onPlayInfo(String key) {
    }

    /**
     * 当前通话状态
     *
     * @param type
     */
    public void onTelphoneCall(String type) {

    }

    /**
     * 连接/通信过程超时回调
     *
     * @param type 目标
     * @param time 超时时间耗时
     */
    public void onTimeOut(int type, long time) {

    }

    /**
     * 端上传感器操作回调
     *
     * @param type      传感器类型
     * @param action    传感器操作
     * @param jsonValue 参数
     */
    public void onSensorInput(int type, int action, String jsonValue) {
        // The JSON parameters are discarded on the way to the two-argument overload.
        onSensorInput(type, action);
    }

    //由 onSensorInput(int, int, String) 调用
    public void onSensorInput(int type, int action) {
    }

    /**
     * 传感器权限改变的反馈
     *
     * @param type    传感器类型
     * @param allowed 是否允许
     */
    public void onSensorControlPermissionChanged(int type, boolean allowed) {

    }

    /**
     * 传感器控制结果的反馈
     */
    public void onSensorControlResult(int value, int type) {

    }

    /**
     * 拉流协议回调
     *
     * @param prototype STREAMING_PROTOCOL_TCP 或 STREAMING_PROTOCOL_WEBRTC
     */
    public void onStreamingProtocol(int prototype) {

    }

    /**
     * 请求安卓权限回调
     *
     * @param permissionName 权限名
     */
    public void onRequestPermission(String permissionName) {

    }

    /**
     * 视频解码类型回调
     */
    public void onDecodeVideoType(int type) {

    }

    /**
     * 控制用户数量回调
     */
    public void onControlUserCount(int state) {

    }

    /**
     * 云端编辑模式状态回调
     *
     * @param mode 模式
     */
    public void onRemoteEditModeActive(int mode) {
    }

    /**
     * 云端键盘是否调出
     *
     * @param mode 状态
     */
    public void onRemoteKeyboardActive(int mode) {
    }

    /**
     * 屏幕共享状态回调
     *
     * @param videoSharing 是否开启视频共享
     * @param audioSharing 是否开启音频共享
     */
    public void onScreenSharing(boolean videoSharing, boolean audioSharing) {
    }

    /**
     * 导航栏状态回调
     */
    public void onNavBarState(int state) {
    }

    /**
     * 支持的消息加密类型回调
     */
    public void onSupportMsgEncryptTypes(List<Integer> types) {
    }

}
