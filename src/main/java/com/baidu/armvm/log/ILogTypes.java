package com.baidu.armvm.log;

/**
 * Log type ids passed to the SWLog *Type methods, the same numbers as BaseLog.sLogTypes (22 is the
 * log and statistics upload). SWLog prints the id in front of the message so one subject can be
 * picked out of the log.
 */
public interface ILogTypes {
    /**
     * The number goes into the "[id]" prefix as is, so renumbering changes how existing log lines
     * are found.
     */
    int LOG_TYPE_JOYSTICK_RAW = 8;
    int LOG_TYPE_FORCE_PORTRAIT = 10;
    int LOG_TYPE_SEND_SENSOR = 11;
    int LOG_TYPE_SEND_AV = 12;
    int LOG_TYPE_NO_OPS_TIMEOUT = 14;
    int LOG_TYPE_LOAD_SO = 15;
    int LOG_TYPE_MOUSE_ROLLER = 16;
    int LOG_TYPE_TOUCH_HANDLER = 17;
    int LOG_TYPE_SCREEN_DIRECTION = 20;
    int LOG_TYPE_SOFT_DECODE = 21;
    int LOG_TYPE_UPLOAD = 22;
}
