package com.baidu.armvm.videodecoder;

/**
 * Result of queueing a frame or releasing a decoder.
 */
public enum VideoDecodeStatus {
    /**
     * OK is the success outcome; ERROR, TIMEOUT and PAUSE each report why not.
     */
    OK,
    ERROR,
    TIMEOUT,
    PAUSE
}
