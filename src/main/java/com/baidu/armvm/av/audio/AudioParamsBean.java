/*
 * Serializable audio capture settings, defaulting to 96 kbps, 8000 Hz, two channels and microphone
 * input.
 */
package com.baidu.armvm.av.audio;

import android.media.MediaRecorder;

import java.io.Serializable;

public class AudioParamsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int bitRate = 96000;
    public int sampleRate = 8000;
    public int channelCount = 2;
    public boolean isSaveAudioData = false;
    public int audioSource = MediaRecorder.AudioSource.MIC;
}
