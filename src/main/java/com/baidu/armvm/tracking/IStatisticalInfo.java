/*
 * Shared string constants for decode type names, streaming type names and platform codes; BaseInfo
 * implements the interface to reach them.
 */
package com.baidu.armvm.tracking;

public interface IStatisticalInfo {
    String H264_SOFT_DECODE_TYPE = "H264SoftDecode";
    String H264_HARD_DECODE_TYPE = "H264HardDecode";
    String H265_HARD_DECODE_TYPE = "H265HardDecode";
    String SCREENSHOT_STREAMING_TYPE = "ScreenshotStreaming";
    String VIDEO_STREAMING_TYPE = "VideoStreaming";
    String PLATFORM_CODE_262 = "262";
    String PLATFORM_CODE_100 = "100";
    String PLATFORM_CODE_131 = "131";
    /**
     * Holds the same string as PLATFORM_CODE_262.
     */
    String PLATFORM_CODE_262_ALT = "262";
    String PLATFORM_CODE_655="655";
}
