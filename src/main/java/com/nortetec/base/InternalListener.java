package com.nortetec.base;

/**
 * 内部回调接口
 */
public interface InternalListener {
    /**
     * 协议转换通知
     *
     * @param fromProtocol 原本的协议
     * @param toProtocol   要转换的协议
     */
    void protocolModeChangeNotify(String fromProtocol, String toProtocol);

    /**
     * 错误码通知
     *
     * @param type 错误码
     * @return 根据返回值判断是否走后续逻辑
     */
    boolean errCodeNotify(int type);

    /**
     * 第一次收到视频帧并渲染
     *
     * @param id     流的id
     * @param errMsg 错误信息
     * @param isP2p  是否是p2p
     */
    void onFirstFrameRendered(String id, String errMsg, boolean isP2p);

    /**
     * 视频解码器类型回调
     *
     * @param decoderName decoderName
     */
    void videoDecodeTypeNotify(String decoderName);

    /**
     * 不支持的视频流
     *
     * @param streamId streamId
     */
    void noSupportVideoStream(String streamId);

    /**
     * p2p码流传输过程中切换tcp p2p
     */
    String TYPE_P2P_CHANGE_TCP_P2P = "p2pChangeTcpP2p";

    /**
     * webrtc-quic 切换为 quic-p2p
     */
    String TYPE_WEBRTC_QUIC_CHANGE_QUIC_P2P = "webrtc-quic Change quic-p2p";

    /**
     * 首帧回调
     */
    String TYPE_FIRST_VIDEO_STREAM = "firstVideoStream";
}
