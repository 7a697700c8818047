/*
 * Holds one streaming quality level that VideoLevelParser turns into an SWPlayInfo.VideoLevel.
 * Neither the constructor nor the setters check values; the parser rejects any field below 1.
 */
package com.nortetec.commonplaysdk;

public class VideoParam {

    /**
     * 宽（单位：像素）
     */
    private int width;
    /**
     * 高（单位：像素）
     */
    private int height;
    /**
     * 码率（单位：Kbps）
     */
    private int bitrate;
    /**
     * 帧率
     */
    private int fps;
    /**
     * 视频质量
     */
    private int videoQuality;

    /**
     * 构造函数
     *
     * @param width
     * @param height
     * @param fps
     * @param bitrate
     * @param videoQuality
     */
    public VideoParam(int width, int height, int fps, int bitrate, int videoQuality) {
        // The arguments come as width, height, fps, bitrate, videoQuality, so fps comes before
        // bitrate, unlike the field order. Swapping the two would still pass validation but store
        // the wrong values.
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.bitrate = bitrate;
        this.videoQuality = videoQuality;
    }

    /**
     * 获取码率
     * @return
     */
    public int getBitrate() {
        return bitrate;
    }

    /**
     * 获取帧率
     * @return
     */
    public int getFps() {
        // Copied into both minFps and maxFps of the parsed level, so each level has a fixed frame
        // rate.
        return fps;
    }

    /**
     * 获取视频高度
     * @return
     */
    public int getHeight() {
        return height;
    }

    /**
     * 获取视频质量
     * @return
     */
    public int getVideoQuality() {
        return videoQuality;
    }

    /**
     * 获取视频宽度
     * @return
     */
    public int getWidth() {
        return width;
    }

    /**
     * 设置码率
     */
    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    /**
     * 设置帧率
     */
    public void setFps(int fps) {
        this.fps = fps;
    }

    /**
     * 设置视频高度
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 设置视频质量
     */
    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
    }

    /**
     * 设置视频宽度
     */
    public void setWidth(int width) {
        this.width = width;
    }
}
