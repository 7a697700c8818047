package com.nortetec.base.log;

/**
 * 错误码定义
 */
public interface CommonErrCode {
    // 特殊errorCode
    /**
     *  初始化出错，加载库出错
     */
    int INIT_ERROR_LOAD_SO_FAILED          = 10005;
    /**
     * 通知后台开始游戏超时
     */
    int LOG_ACTIONG_PALY_FAILE_START_GAME_TIMEOUT = 10006;
    /**
     * 暂停播放操作失败后再次重试暂停
     */
    int LOG_ACTIONG_PALY_FAILE_PAUSE_ERROR = 10007;

    /**
     * Native无法拉取服务器资源，出现了网络问题
     */
    int LOG_NET_CHECK_FAIL_ERROR = 10008;

    /**
     * 调用sdk的摄像头失败
     */
    int LOG_CAMERA_FAILED = 10009;

    /**
     * h265解码失败收到回调，切换h264成功
     */
    int LOG_H265_DECODE_FAILED = 10010;

    /**
     * 手动切换h264解码器，因为当前设备解码性能差
     */
    int LOG_H265_MANUAL_DECODE_FAILED = 10015;

    /**
     * 长时间未收到第一帧视频帧退出游戏
     */
    int LOG_NO_RECEIVE_FIRST_FRAME_QUIT = 10012;

    /**
     * 关闭upd走tcp
     */
    int LOG_P2P_CHANGE_TCP_P2P = 10013;

    /**
     * jni 层调用java接口发生了异常
     */
    int LOG_WEBRTC_JNI_CALL_JAVA_EXCEPTION = 10014;

    /**
     * 没有quic服务器，强制走webrtc upd数据通道
     */
    int LOG_WEBRTC_QUIC_CHANGE_QUIC_P2P = 10019;

    /**
     * 调用parse接口时，SDK已停止
     * 无法再调用parse接口
     */
    int ERROR_PARSE_PARAM_SDK_IS_STOPPED = 10016;

    /**
     * 调用parse接口时，SDK解码端已经释放
     * 无法再调用parse接口
     */
    int ERROR_PARSE_PARAM_PLAYER_IS_RELEASED = 10017;

    /**
     * 调用parse接口时，SDK数据源已经释放
     * 无法再调用parse接口
     */
    int ERROR_PARSE_PARAM_DATASOURCE_IS_RELEASED = 10018;

    /**
     * sdk全链路视频质量统计数据
     */
    int SDK_FULL_LINK_VIDEO_QUALITY = 66666;

    /**
     * 本设备不支持的类型
     */
    int SDK_NO_SUPPORT_DECODE_TYPE = 65520;

    /**
     * 解析connectInfo错误
     */
    int PARSE_CONNECT_INFO_FAILED = 20003;
    /**
     * 当前软件切换到前台连接超时
     */
    int FOREGROUND_TIMEOUT = 20004;
    /**
     * 当前软件切换到后台连接超时
     */
    int BACKGROUND_TIMEOUT = 20005;
    /**
     * 截图下载保存失败
     */
    int SCREENSHOT_DOWNLOAD_FAIL = 20011;

    /**
     * 初始化参数传入为空
     */
    int INIT_FAILED_DEVICES_INFO_EMPTY = 20101;
    /**
     * initWithUUID或者initWithSUUID的uuid为空
     */
    int INIT_FAILED_UUID_NULL = 20102;
    /**
     * initWithSDKView的sdkView为空
     */
    int INIT_FAILED_SDK_VIEW_NULL = 20103;
    /**
     * initWithSDKView的width为空或者小于0
     */
    int INIT_FAILED_WIDTH_NULL = 20104;
    /**
     * initWithSDKView的height为空或者小于0
     */
    int INIT_FAILED_HEIGHT_NULL = 20105;
    /**
     * initWithSDKView的bitrate为空
     */
    int INIT_FAILED_BITRATE_NULL = 20106;
    /**
     * initWithSDKView的frameRate为空
     */
    int INIT_FAILED_FPS_NULL = 20107;
    /**
     * 不支持当前版本，比如一些老版本的设备不支持使用的功能
     */
    int ERROR_NOT_SUPPORT_CURRENT_VERSION = 20108;
    /**
     * 获取当前设备的模式和控制信息等数据失败
     */
    int ERROR_GET_CURRENT_MODE_CONTROL_INFO_FAIL = 20109;

    /**
     * 快速设置分辨率宽高像素超过支持的最大宽高
     */
    int PLAY_SET_WIDTH_HEIGHT_OVERSIZE = 20007;


    // saas模式
    /**
     * 鉴权信息为空或无效(非长度校验)
     */
    int SAAS_INIT_FAILED_SERVER_TOKEN_INVALID = 330101;
    /**
     * 设备ID为空或无效(非长度校验)
     */
    int SAAS_INIT_FAILED_UUID_INVALID = 330102;
    /**
     * initWithSDKView的sdkView无效(非空值校验)
     */
    int SAAS_INIT_FAILED_SDK_VIEW_INVALID = 330103;
    /**
     * 在线时长为空或无效
     */
    int SAAS_INIT_FAILED_ONLINE_TIME_INVALID = 330104;
    /**
     * applicationId为空或无效(非空值校验)
     */
    int SAAS_INIT_FAILED_APP_ID_INVALID = 330105;
    /**
     * 宽度为空(非空值校验)
     */
    int SAAS_INIT_FAILED_WIDTH_NULL = 330106;
    /**
     * 高度为空(非空值校验)
     */
    int SAAS_INIT_FAILED_HEIGHT_NULL = 330107;
    /**
     * 码率为空(非空值校验)
     */
    int SAAS_INIT_FAILED_BITRATE_NULL = 330108;
    /**
     * 帧率为空(非空值校验)
     */
    int SAAS_INIT_FAILED_FPS_NULL = 330109;
    /**
     * openApiHost为空或无效(非长度校验)
     */
    int SAAS_INIT_FAILED_OPEN_API_HOST_INVALID = 330111;


    // saas start
    /**
     * not initialized
     */
    int SAAS_START_FAILED_NOT_INIT = 330202;
    /**
     * 开始连接串流服务时，网络错误
     */
    int SAAS_START_FAILED_CONNECT_FAIL_NETWORK = 330201;
    /**
     * 开始连接串流服务时，参数错误
     */
    int SAAS_START_FAILED_CONNECT_PARAMS_ERR = 330110;

    /**
     * 串流连接失败
     */
    int SAAS_START_FAILED_CONNECT_FAIL_SERVER_ERR = 330204;
    /**
     * 串流连接失败
     */
    int SAAS_START_FAILED_CONNECT_FAIL = 330205;
    /**
     * 打开串流时rtc connect info is empty
     */
    int SAAS_START_FAILED_CONNECT_INFO_EMPTY = 330206;
}
