/*
 * Holds the audio parameters that AAudioDecode turns into a MediaFormat. MIME type, sample rate
 * and channel count go to createAudioFormat, adts and aacProfile become the is-adts and
 * aac-profile keys, and each non-null csdBuffers entry becomes csd-<index>.
 */
package com.baidu.armvm.audiodecode;

import java.util.List;

public class AudioFormat {
    // 核心音频参数
    public String mimeType;        // 音频编码类型(audio/mp4a-latm ： AAC)
    public int sampleRate;         // 采样率
    public int channelCount;       // 声道数（单声道(1)/双声道(2)）
    /**
     * Used as is unless setAacProfile runs before configure; the same holds for adts below.
     */
    public int aacProfile = 2;     // AAC配置（AAC-LC: 2）
    public int adts = 1;           // 是否包含ADTS头
    // AAC 特有配置参数（codec-specific data）
    public List<byte[]> csdBuffers;  // AudioSpecificConfig 原始字节， csd-0  csd-1  csd-2

    /**
     * Takes channelCount before sampleRate, the reverse of createAudioFormat's order. A null
     * csdBuffers is stored as given, and the decoder is then configured without csd keys.
     */
    public AudioFormat(String mimeType, int channelCount, int sampleRate, List<byte[]> csdBuffers) {
        this.mimeType = mimeType;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.csdBuffers = csdBuffers;
    }

    public int getAacProfile() {
        return aacProfile;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public List<byte[]> getCsdBuffers() {
        return csdBuffers;
    }

    public int getAdts() {
        return adts;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setAacProfile(int aacProfile) {
        this.aacProfile = aacProfile;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public void setCsdBuffers(List<byte[]> csdBuffers) {
        this.csdBuffers = csdBuffers;
    }

    public void setAdts(int adts) {
        this.adts = adts;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

}
