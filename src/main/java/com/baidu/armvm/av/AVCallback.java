package com.baidu.armvm.av;

import java.nio.ByteBuffer;

public interface AVCallback {

    /**
     * STATE_DEFAULT and STATE_STARTED share the value 1, so a receiver cannot tell them apart.
     */
    int STATE_DEFAULT = 1;
    int STATE_STARTED = 1;
    int STATE_STOPPED = 2;

    /**
     * 帧数据回调（核心：获取所有原始音视频数据）
     * @param trackType 轨道类型
     * @param buffer    原始数据缓冲区（可直接读取）
     * @param bufferSize     缓冲区中有效数据长度
     * @param ptsUs     显示时间戳
     */
    void onFrame(int trackType, ByteBuffer buffer, int bufferSize, int ptsUs);

    void onState(int state);

}
