package com.nortetec.commonplaysdk;

/**
 * 流畅2.0程序回调数据接口
 */
public interface PlaySdkCallbackInterface {
    /**
     * 连接成功的回调
     */
    void onConnected();

    /**
     * 连接断开的回调
     */
    void onDisconnected(int iErrcode);

    /**
     * 断开连接，重连回调
     *
     * @param iReconnectCount 重连次数
     */
    void onReconnecting(int iReconnectCount);

    /**
     * 视频控制回调
     *
     * @param iRequestVideoQuality 请求码
     * @param iRequestFps          请求码
     */
    void onControlVideo(int iRequestVideoQuality, int iRequestFps);

    /**
     * 点击抓屏按钮，点击截屏按钮的回调
     *
     * @param screenshotsPath 截图的路径
     * @param imgBuffer       截图的buffer
     */
    void onGameScreenshots(String screenshotsPath, byte[] imgBuffer);

    /**
     * 首帧回调
     *
     * @param videoWidth  视频宽
     * @param videoHeight 视频高
     */
    void onRenderedFirstFrame(int videoWidth, int videoHeight);

    /**
     * 视频宽高变化回调；
     * 对于横屏游戏来说，指的是video的原始宽、高；
     * 对于竖屏游戏来说，指的如果以农本方向渲染时的实际宽、高；
     *
     * @param width  视频宽
     * @param height 视频高
     */
    void onVideoSizeChanged(int width, int height);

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
    void onPlayInfo(String jsonInfo);

    /**
     * 屏幕旋转回调
     *
     * @param orientation 方向：1为landscape(横屏), 2为portrait(竖屏)
     */
    void onScreenRotation(int orientation);

    /**
     * 透传消息回调
     *
     * @param subscribe filterSubscribe(订阅下标)
     * @param channelId filterChannelId
     * @param packName  filterPackName
     * @param appId     appId
     * @param content   content
     */
    @Deprecated
    void onTransparentMsg(int subscribe, int channelId, int packName, String appId, String content);

    /**
     * 透传消息回调
     *
     * @param subscribe 订阅下标 -1 : 表示不订阅; 0~4 : 订阅下标
     * @param appId     appId
     * @param content   内容
     */
    void onTransparentMsg(int subscribe, String appId, String content);

    /**
     * 透传消息失败回调
     *
     * @param subscribe row value of JSMessageSubscribe
     * @param appId     app id
     * @param content   内容
     */
    void onTransparentMsgFail(int subscribe, String appId, String content);

    /**
     * sensor event 事件 <br>
     * <p>
     * 1: Sensor is controlled 2: Sensor is uncontrolled
     *
     * @param iSensorType 类型
     * @param iCode       错误码
     */
    void onSensorInput(int iSensorType, int iCode);

}
