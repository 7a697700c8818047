package com.nortetec.commonplaysdk;

import java.util.List;

/**
 * Arvr的SDK回调列表，除抽象方法外的回调都默认为空实现;
 * 您可以根据需要进行覆写，以获取特定的回调信息
 */
public abstract class BgsSdkCallback {

    /**
     * sdk初始化成功回调
     */
    public abstract void onInitSuccess();

    /**
     * sdk初始化失败
     *
     * @param errCode 错误码
     * @param msg     错误原因
     */
    public abstract void onInitFail(int errCode, String msg);

    /**
     * 连接成功回调
     */
    public abstract void onConnectSuccess();

    /**
     * 连接失败回调
     *
     * @param errCode 错误码
     * @param msg     错误原因
     */
    public abstract void onConnectFail(int errCode, String msg);

    /**
     * 视频宽高变化回调；
     * 对于横屏游戏来说，指的是video的原始宽、高；
     * 对于竖屏游戏来说，指的如果以农本方向渲染时的实际宽、高；
     *
     * @param width  视频宽
     * @param height 视频高
     */
    public void onVideoSizeChanged(int width, int height) {
    }

    /**
     * 首帧回调
     * 对于横屏游戏来说，指的是video的原始宽、高；
     *
     * @param width  视频宽
     * @param height 视频高
     */
    public void onRenderedFirstFrame(int width, int height) {
    }

    /**
     * 关闭SDK回调
     */
    public abstract void onStopped();

    /**
     * 断开连接回调
     *
     * @param errCode 断开连接的错误码
     *                {@link com.baidu.armvm.smartsoftware.SWError}
     */
    public void onDisconnected(int errCode) {
    }


    /**
     * stub信息回调，定期回调
     *
     * @param jsonInfo json格式，stub的各种吗信息，性能等
     *                 "metadata":可忽略
     *                 "disk":已忽略
     *                 "performance":可忽略
     *                 "nas":已忽略
     *                 "speed":
     *                 "rtti": 当前延迟
     *                 "bitrate": 当前码率
     *                 "fps": 当前fps
     *                 "activePixels":已忽略
     *                 "frameQueue": 队列信息，格式："roundTripStart/Decoder,Decoder/RenderThread,RenderingThread/InputStateStart（解码器,RenderThread,RenderingThread的队列大小）"
     *                 "decodeTime":格式："等待时间（运行时间）"
     *                 "processedFrames": 每秒处理帧数
     *                 "droppedFrames": 每秒丢帧数
     */
    public void onPlayInfo(String jsonInfo) {
    }

    /**
     * 视频控制回调
     *
     * @param iRequestVideoQuality 请求码
     * @param iRequestFps          请求码
     */
    public void onControlVideo(int iRequestVideoQuality, int iRequestFps) {
    }


    /**
     * 断开连接，重连回调
     *
     * @param iReconnectCount 重连次数
     */
    public void onReconnecting(int iReconnectCount) {
    }

    /**
     * 屏幕方向回调
     * 1为landscape(横屏), 2为portrait(竖屏)
     *
     * @param orientation 屏幕方向
     *                    1为landscape(横屏), 2为portrait(竖屏)
     */
    public void onScreenRotation(int orientation) {
    }

    /**
     * 支持的加密类型回调，returned value values [0,1,2]
     *
     * @param jsMessageEncryptedTypes json Message Encrypted Types
     */
    public void onSupportMsgEncryptTypes(List<Integer> jsMessageEncryptedTypes) {
    }

    /**
     * 设备上报解码方式回调
     *
     * @param deviceType decodeType值
     * @see SWConstant.DecodeType
     */
    public void onDecodeVideoType(int deviceType) {
    }

    /**
     * 透传消息回调
     *
     * @param subscribe 0
     * @param appID     app id
     * @param content   内容
     */
    public void onTransparentMsg(int subscribe, String appID, String content) {
    }

    /**
     * 透传消息失败回调
     *
     * @param subscribe 0
     * @param appID     app id
     * @param content   内容
     */
    public void onTransparentMsgFail(int subscribe, String appID, String content) {
    }

    /**
     * 输出裁剪板回调
     *
     * @param strText clipper 裁剪板文本
     */
    public void onOutputClipper(String strText) {
    }

    /**
     * 键盘类型回调
     *
     * @param keyboardType 键盘类型
     */
    public void onKeyboardType(int keyboardType) {
    }

    /**
     * 键盘状态回调
     *
     * @param isShow 是否展现
     */
    public void onRemoteKeyboardActive(boolean isShow) {
    }

    /**
     * SDK回调亮度变化
     *
     * @param fLight 亮度参数
     */
    public void onOutputBright(float fLight) {
    }

    /**
     * 有电话呼入的回调
     *
     * @param phoneNumber 电话号码
     */
    public void onTelphoneCall(String phoneNumber) {
    }

    /**
     * 备用线路切换的回调
     *
     * @param backupAddrs 备用线路地址
     */
    public void onBackupServer(String backupAddrs) {
    }

    /**
     * 通知类型,具体类型见 SWCloudNotifyType
     *
     * @param type    消息类型 SWCloudNotifyType   195 显示视频 网络识别 帮助
     * @param content 消息内容
     */
    public void onCloudNotify(int type, String content) {
    }

    /**
     * 传感器控制权变更回调
     *
     * @param sensorInputs 传感器输入码描述
     * @param isOwn        是否拥有传感器控制权
     */
    public void onSensorControlPermissionChanged(int sensorInputs, boolean isOwn) {
    }

    /**
     * 是否打开摄像头的回调
     *
     * @param isOpen 是否打开摄像头
     */
    public void onCameraOpen(boolean isOpen) {
    }

    /**
     * 传感器控制结果
     *
     * @param isOwn        是否拥有传感器控制权
     * @param sensorInputs 传感器输入码描述
     */
    public void onSensorControlResult(int isOwn, int sensorInputs) {
    }

    /**
     * Called with the path of a screenshot and its image bytes. Like every non-abstract method
     * here, the default body does nothing, so a subclass overrides it only when it wants
     * screenshot results. Only onInitSuccess, onInitFail, onConnectSuccess, onConnectFail and
     * onStopped must be implemented.
     */
    public void onGameScreenshots(String screenshotsPath, byte[] imgBuffer) {
    }

    /**
     * 录屏状态回调
     *
     * @param videoPath   路径
     * @param videoName   名称
     * @param videoStatus 录屏状态
     */
    public void onGameVideo(String videoPath, String videoName, int videoStatus) {
    }

    /**
     * 请求权限回调，权限类型见{@link com.baidu.armvm.smartsoftware.SWRequestPermissionType}
     */
    public void onRequestPermission(String permission) {
    }

    /**
     * 传感器输入回调
     *
     * @param action    动作 0:ACTION_DOWN 1:ACTION_UP
     * @param sensorInt 传感器码
     * @param jsonData  Json字符串 gx、gy、gz、mx、my、mz分别对应陀螺仪、地磁在x轴上的离散采样；dt为发送此条感应信息时本地时间相对开机时间的毫秒时间。
     */
    public void onSensorInput(int action, int sensorInt, String jsonData) {
    }

    /**
     * 应用事件
     *
     * @param eventType should be @see SWAppEventType
     * @param retCode   should be @see SWAppEventResult
     */
    public void onCloudAppEvent(int eventType, int retCode) {
    }

    /**
     * 虚拟按键栏状态
     *
     * @param state 虚拟按键栏状态 {@link SWNavBarParam}
     */
    public void onNavBarState(int state) {
    }

    /**
     * 串流协议回调
     *
     * @param iStreamingProtocol 串流协议
     */
    public void onStreamingProtocol(int iStreamingProtocol) {
    }
}
