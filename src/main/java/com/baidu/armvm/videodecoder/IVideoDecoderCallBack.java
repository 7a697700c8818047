package com.baidu.armvm.videodecoder;

import android.media.MediaFormat;

/**
 * Events of a video decoder: the first rendered frame, output format changes, the codec chosen,
 * the decode delay of each frame, timing details of debug frames, and errors (codes
 * AVideoDecoder.ERROR_CODE_*).
 */
public interface IVideoDecoderCallBack {
    /**
     * The size of the first rendered frame.
     */
    void onFirstFrame(int width, int height);

    void onFrameChanged(MediaFormat newFormat);

    /**
     * From TcpVideoDecoder.setSurface this is ERROR_CODE_INIT, with the exception initDecode
     * threw.
     */
    void onError(int errorCode, Exception e);

    void onDecodeName(String decodeName);

    void collectDecodeTime(int decodeTime);

    void onVideoCaptureInfo(String stats);
}
