/*
 * Wraps a byte array reference plus pts, dts and discard timestamps for one decoder input;
 * copyFrom takes the source's array reference, so both share the same bytes, and leaves timestamps
 * unchanged.
 */
package com.nortetec.play;

/**
 * A buffer used to store input data for a decoder.
 */
public final class DecoderInputBuffer {
    protected byte[] data;

    public long pts = 0;
    public long dts = 0;
    public long discardPts = 0;
    public long discardDts = 0;
    public DecoderInputBuffer(byte[] data) {
        this.data = data;
    }


    public void copyFrom(DecoderInputBuffer source) {
        this.data = source.data;
    }


    public boolean haveData() {
        return data != null;
    }


    public void reset() {
        data = null;
    }


    public void setData(byte[] data) {
        this.data = data;
    }
}
