package com.nortetec.commonplaysdk;

/**
 * Arvr的SDK抽象类数据回调，所有接口都有默认实现;
 * 如需要，您可以根据需要覆写特定的方法
 */
public abstract class ASdkCallback {

    /**
     * 设备上报解码方式回调
     *
     * @param deviceType decodeType值
     * @see SWConstant.DecodeType
     */
    public void onDecodeVideoType(int deviceType) {
    }

    /**
     * 输出裁剪板回调
     *
     * @param strText clipper 裁剪板文本
     */
    public void onOutputClipper(String strText) {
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
     * 键盘类型回调
     *
     * @param keyboardType 键盘类型
     */
    public void onKeyboardType(int keyboardType) {
    }

    /**
     * 通知类型,具体类型见 SWCloudNotifyType
     *
     * @param type    消息类型 SWCloudNotifyType
     * @param content 消息内容
     */
    public void onCloudNotify(int type, String content) {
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
     * 串流协议回调
     *
     * @param iStreamingProtocol 串流协议
     */
    public void onStreamingProtocol(int iStreamingProtocol) {
    }


}
