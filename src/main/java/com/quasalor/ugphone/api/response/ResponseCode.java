package com.quasalor.ugphone.api.response;

/**
 * 响应码定义
 */

public enum ResponseCode {


    /**
     * 200
     */
    S_OK(200),
    /**
     * 未登录
     */
    F_AUTH(401),
    /**
     * 未获取邮箱验证码
     */
    EMAIL_CODE(600601),

    /**
     * 用户 token 过期
     */
    LOGIN_TIME_OUT(500506),

    /**
     * 用户登录 token 不一致 被挤下线 或者账号在新环境中登录
     */
    LOGIN_OFF_LINE(500507),
    /**
     * 设备离线
     */
    DEVICE_UN_FLOWING(700711),


    UN_REGISTER(600604),

    /**
     * 手机号不存在
     */
    phone_error(400404),

    /**
     * 验证码错误
     */
    AUTH_CODE_ERROR(400409),

    /**
     * 设备归还提醒
     */

    DEVICE_RETURN(700712),

    /**
     * 设备无法启动
     */
    NOT_SUPPORT(700704),


    /**
     * -1 does not come from the server; it stands for a local network failure.
     */
    NET_WORK_ERROR(-1),


    /**
     * 服务器维护中
     */
    ERROR_503(503),

    /**
     * 新设备已领取
     */

    NEW_PACKAGE_RECEIVED(400452),

    /**
     * 已锁定新设备
     */
    NEW_PACKAGE_LOCKED(400437),

    /**
     * 设备变更中
     */
    SIGNING_OUT(400471),

    /**
     * 账号异常
     */
    LOGIN_TIP(500535),

    /**
     * 账号异常 锁定中
     */
    LOCK_POERIOD(400488),

    /**
     * 验证码无效
     */
    INVALID_CODE(400458),

    /**
     * 只能设备组控制
     */
    GROUP_CONTROL(500515),

    /**
     * 库存不足
     */
    LOW_OF_INVENTORY(700701),

    /**
     * 属于其他服务器的设备
     */
    DEVICE_NOT_EXIT(700702),

    /**
     * 需要aes256cbc
     */
    NEED_AES_256_CBC(2001),
    /**
     * 需要aes256gcm
     */
    NEED_AES_256_GCM(2002);

    /**
     * Numeric code compared against the code returned by the server.
     */
    private int code;

    /**
     * Values are not unique-checked, so a duplicate code would make lookups ambiguous.
     */
    ResponseCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
