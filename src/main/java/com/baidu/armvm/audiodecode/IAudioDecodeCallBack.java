package com.baidu.armvm.audiodecode;

import java.nio.ByteBuffer;

/**
 * Receives each decoded PCM buffer; the buffer's position and limit frame the valid bytes and it
 * goes back to the codec when the call returns.
 */
public interface IAudioDecodeCallBack {
    /**
     * The buffer is only valid during this call, so bytes needed afterwards must be copied out
     * before returning.
     */
    void onOutBuffer(ByteBuffer byteBuffer);
}
