/*
 * Converts the videoLevels entry of an options map into SWPlayInfo.VideoLevel[]. When the entry is
 * missing, has the wrong type or holds a value below 1, it returns a String error instead, so
 * callers must check the runtime type of the result. A null map yields null and no error.
 */
package com.nortetec.commonplaysdk;

import android.text.TextUtils;

import com.nortetec.base.SWPlayInfo;

import java.util.HashMap;

public abstract class VideoLevelParser {
    /**
     * 返回 SWPlayInfo.VideoLevel[]，参数不合法时返回错误描述字符串
     */
    public static Object toVideoLevels(HashMap map) {

        String error = null;
        SWPlayInfo.VideoLevel[] videoLevels = null;
        if (map != null) {
            if (!map.containsKey("videoLevels")) {
                error = "autoControlQuality = true, must set videoLevels";
            } else {
                Object objLevels = map.get("videoLevels");
                if (objLevels instanceof VideoParam[]) {
                    VideoParam[] videoParam = (VideoParam[]) objLevels;
                    if (videoParam != null && videoParam.length >= 1) {
                        videoLevels = new SWPlayInfo.VideoLevel[videoParam.length];
                        for (int i = 0; i < videoParam.length; i++) {
                            VideoParam param = videoParam[i];
                            // Each element is checked in the order width, height, bitrate, fps,
                            // videoQuality. The first value below 1 returns its message at once
                            // and drops the levels built so far.
                            if (param.getWidth() < 1) {
                                return "width must be greater than 0";
                            }

                            if (param.getHeight() < 1) {
                                return "height must be greater than 0";
                            }

                            if (param.getBitrate() < 1) {
                                return "bitrate must be greater than 0";
                            }

                            if (param.getFps() < 1) {
                                return "fps must be greater than 0";
                            }

                            if (param.getVideoQuality() < 1) {
                                return "videoQuality must be greater than 0";
                            }

                            SWPlayInfo.VideoLevel level = new SWPlayInfo.VideoLevel();

                            level.width = param.getWidth();
                            level.height = param.getHeight();
                            // One fps value fixes the level's frame rate: VideoParam(1280, 720,
                            // 30, 4000, 1) becomes width 1280, height 720, minFps and maxFps 30,
                            // bitrate 4000, videoQuality 1.
                            level.maxFps = param.getFps();
                            level.minFps = param.getFps();
                            level.bitrate = param.getBitrate();
                            level.videoQuality = param.getVideoQuality();
                            videoLevels[i] = level;
                        }
                    } else {
                        error = "videoLevels.length must be greater than 1";
                    }
                } else if (objLevels instanceof SWPlayInfo.VideoLevel[]) {
                    return objLevels;
                } else {
                    // A null value under the key also ends up here, because instanceof is false
                    // for null.
                    error = "videoLevels type must VideoParam[]";
                }
            }

        }

        if (!TextUtils.isEmpty(error)) {
            return error;
        }

        return videoLevels;
    }
}
