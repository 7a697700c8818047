/*
 * Run mode with a numeric code and a Chinese label, where valueOf(int) turns a stored code back
 * into a mode.
 */
package com.bririvan.global.sdk.common.code;

public enum Mode {
    RELEASE(0, "正式"),
    DEBUG(1, "测试"),
    PRE_RELEASE(2, "预发布");

    public final int code;
    public final String value;

    Mode(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    /**
     * Unknown codes fall back to RELEASE; for example, 7 and -1 both give RELEASE, just as 0 does.
     */
    public static Mode valueOf(int code) {
        switch (code) {
            case 1:
                return DEBUG;
            case 2:
                return PRE_RELEASE;
            case 0:
            default:
                return RELEASE;
        }
    }

}
