/*
 * Holds audio and video encoder settings as public mutable fields with defaults, such as 1280x720
 * at 30 fps, 1,250,000 bps video and 96,000 bps audio. It is Serializable with a fixed version id.
 */
package com.nortetec.base.bean;

import java.io.Serializable;

public class AVEncodeParamsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    //视频编码参数
    public int width = 1280;
    public int height = 720;
    public int videoBitrate = 1250*1000;
    public int fps = 30;
    public int iFrameInterval = 30;
    public int repeatPreviousFrameAfter = 3333;
    public boolean isSaveVideoData = false;
    //音频编码参数
    public int audioBitrate = 96*1000;
    public int sampleRate = 8000;//单位: Hz
    public int channelCount = 2; //1:单声道，2：双声道
    public boolean isSaveAudioData = false;

    public int audioSource = 1;//0:MediaRecorder.AudioSource.DEFAULT; 1:MediaRecorder.AudioSource.MIC

}
