package com.nortetec.play;

import java.util.Collections;
import java.util.List;

/**
 * Description of an elementary stream of the data source: its MIME type, the audio channel count
 * and sample rate or the video size, and the codec-specific data (for AAC the AudioSpecificConfig).
 */
public class Format {
    public final String sampleMimeType;
    public final int channelCount;
    public final int sampleRate;
    public final int profile;
    public final int width;
    public final int height;
    public final List<byte[]> initializationData;

    private Format(String sampleMimeType, int channelCount, int sampleRate, int profile, int width, int height,
                   List<byte[]> initializationData) {
        this.sampleMimeType = sampleMimeType;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.profile = profile;
        this.width = width;
        this.height = height;
        // Null becomes an empty list, so readers iterate without a null check. A given list is
        // kept as the same reference.
        this.initializationData = initializationData == null ? Collections.<byte[]>emptyList() : initializationData;
    }

    public static Format createAudioSampleFormat(String sampleMimeType, int channelCount, int sampleRate, int profile,
                                                 List<byte[]> initializationData) {
        // Audio formats always have width and height 0.
        return new Format(sampleMimeType, channelCount, sampleRate, profile, 0, 0, initializationData);
    }
}
