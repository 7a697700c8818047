package com.nortetec.base.log;

/**
 * Logger contract that takes the numeric log type with each message.
 */
public interface IBaseLog extends ILog {

    /**
     * debug 级别
     */
    void d(int type, String content);

    /**
     * info 级别
     */
    void i(int type, String content);

}
