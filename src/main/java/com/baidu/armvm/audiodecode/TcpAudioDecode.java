package com.baidu.armvm.audiodecode;

/**
 * AAC decoder for the TCP stream. The engine delivers raw AAC frames and describes the stream by
 * its AudioSpecificConfig (csd-0), so a format that carries codec-specific data is decoded without
 * ADTS headers; without it the frames are expected to carry ADTS headers.
 */
public class TcpAudioDecode extends AAudioDecode {

    @Override
    public void configure(AudioFormat format) {
        // A null format gets no ADTS choice and goes to super.configure unchanged.
        if (format != null) {
            boolean hasCsd = format.getCsdBuffers() != null && !format.getCsdBuffers().isEmpty();
            // A null or empty csd list counts as no config, so the frames are read as ADTS-framed
            // (1).
            format.setAdts(hasCsd ? 0 : 1);
        }
        super.configure(format);
    }
}
