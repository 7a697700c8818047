/*
 * Probes whether the device can decode HEVC by recording the H.264 and H.265 decoder names and
 * size limits, then decoding a bundled test clip, first at 1080x1920 and, if that fails, at
 * 720x1280. tryDecodeH265 is the entry point. The constructor creates and configures a codec,
 * decodePlay starts it and a background thread running PlayRunnable, and that thread feeds
 * start-code-delimited units in and drains output until end of stream. Each attempt releases the
 * codec, then calls the callback and clears it. Results land in the static checkDecoderResultBean
 * and CommonUtils fields, and handleResult stores an encode type and triggers the upload.
 */
package com.nortetec.base.check265;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.uplog.AesUtils;
import com.nortetec.base.uplog.CheckDecoderResultBean;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.util.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class DecodeH265 {

    private static final String TAG = "DecodeH265";
    /**
     * Receives true only when the decoder was created, started and ran its loop without an
     * exception. It may be called on the decode thread or on the thread that built the object.
     */
    public interface DecodeH265Callback{
        void onDecode(boolean isCompleted);
    }

    /**
     * Shared by all static probing steps: the size probe fills the decoder names and limits, and
     * handleResult adds the error message and support flag before the upload.
     */
    public static CheckDecoderResultBean checkDecoderResultBean = new CheckDecoderResultBean();

    private String videoPath;

    private MediaCodec mediaCodec;

    private DecodeH265Callback decodeH265Callback;

    /**
     * Starts true and is cleared by any failure in creation, start or decoding. Its final value is
     * what the callback reports.
     */
    private boolean supportH265 = true;

    /**
     * Relies on mediaCodec already being configured and started by decodePlay, and owns its
     * release once running.
     */
    public class PlayRunnable implements Runnable{
        private PlayRunnable() {}

        @Override
        public void run() {
            try{
                // The whole asset is held in memory so start codes can be searched by index.
                byte[] bytes = getBytes(videoPath);
                ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
                MediaCodec.BufferInfo bi = new MediaCodec.BufferInfo();
                // Used only to derive timestamps: at 20 units per second each unit advances 50000
                // µs, so frameIndex 3 gives 150000 µs.
                int frameFrequency = 20;
                int timeoutUs = 10000;
                int startIndex = 0;
                int frameIndex = 0;
                int totalSize = bytes.length;
                boolean isEndOfStream = false;
                while (true){
                    // An empty asset ends the loop at once without an exception, so the callback
                    // still reports true.
                    if(totalSize == 0 || startIndex >= totalSize){
                        break;
                    }
                    if(!isEndOfStream){
                        // Searching from startIndex + 1 skips the start code the current unit
                        // begins with, so the unit spans up to the next start code.
                        int nextFrameStart = findByFrame(bytes,startIndex + 1,totalSize);
                        int inputIndex = mediaCodec.dequeueInputBuffer(timeoutUs);
                        if(inputIndex >= 0){
                            ByteBuffer inputBuffer = inputBuffers[inputIndex];
                            inputBuffer.clear();

                            int length = 0;
                            if(nextFrameStart == -1){
                                // no further start code: signal end of stream with an empty buffer
                                isEndOfStream = true;
                                length = 0;
                            }else{
                                length = nextFrameStart - startIndex;
                            }
                            // On the end-of-stream path the length is 0, so nothing is copied and
                            // only the flag is queued.
                            inputBuffer.put(bytes, startIndex , length );
                            long presentationTimeUs = 1000000 * frameIndex / frameFrequency;
                            mediaCodec.queueInputBuffer(inputIndex, 0, length, presentationTimeUs, isEndOfStream ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                            frameIndex++;
                            // After end of stream this becomes -1. The loop keeps running because
                            // only the output side is still polled.
                            startIndex = nextFrameStart;
                        }
                    }
                    // Output is polled on every pass, even when no input buffer was free. Frames
                    // are released with render true, but no output surface was configured.
                    int outIndex = mediaCodec.dequeueOutputBuffer(bi,timeoutUs);
                    if(outIndex >= 0){
                        Log.d(TAG,"outIndex " + outIndex);
                        Log.d(TAG,"FLAG " + bi.flags);
                        mediaCodec.releaseOutputBuffer(outIndex, true);
                    }
                    // The loop ends only when the decoder echoes the end-of-stream flag on an
                    // output buffer, or when startIndex reaches the end of the data.
                    if((bi.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) !=0){
                        break;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                SWLog.e(TAG,"\u89c6\u9891\u89e3\u7801\u5931\u8d25");
                // Any exception during reading, queueing or dequeuing turns the outcome into a
                // failure for the callback.
                supportH265 = false;
            } finally {
                // stop and release are nested so that release and nulling still run if stop
                // throws.
                try{
                    if(mediaCodec != null){
                        try{
                            mediaCodec.stop();
                        }finally {
                            mediaCodec.release();
                            mediaCodec = null;
                        }
                    }
                }catch (Exception e){
                    SWLog.e(TAG,"\u89e3\u7801H265\u91ca\u653e\u5931\u8d25");
                }
                // Nulling the callback after the call prevents a second report from this object.
                if(decodeH265Callback != null){
                    decodeH265Callback.onDecode(supportH265);
                    decodeH265Callback = null;
                }
            }
        }
    }

    /**
     * Creating the object starts the probe: a successful configure leads straight into decodePlay.
     */
    public DecodeH265(int width, int height, String h265FileName, DecodeH265Callback decodeH265Callback){
        this.videoPath = h265FileName;
        this.decodeH265Callback = decodeH265Callback;
        initMediaCodec(width,height);
    }

    /**
     * The decode thread is started only if creating and configuring the decoder succeeded; on
     * failure the codec is released and the callback is told false on the caller's thread.
     */
    private void initMediaCodec(int width, int height){
        try {
            mediaCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_HEVC);
            MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, width, height);
            // The frame rate set here is independent of the 20 units per second used for input
            // timestamps.
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
            mediaCodec.configure(mediaFormat, null, null, 0);
        }catch (Exception e){
            e.printStackTrace();
            SWLog.e(TAG,"\u521b\u5efa\u89e3\u7801\u5931\u8d25");
            supportH265 = false;
        }finally {
            // Runs in finally so that the decision also follows a failed configure. A codec that
            // was created but failed to configure is released here.
            if(supportH265){
                decodePlay();
            }else{
                try{
                    if(mediaCodec != null){
                        mediaCodec.release();
                        mediaCodec = null;
                    }
                }catch (Exception e1){
                    SWLog.e(TAG,"\u89e3\u7801H265\u91ca\u653e\u5931\u8d25");
                }
                if(decodeH265Callback != null){
                    decodeH265Callback.onDecode(false);
                    decodeH265Callback = null;
                }
            }
        }
    }

    /**
     * If start or the thread launch throws, the codec is stopped and released and the callback
     * gets false on the calling thread.
     */
    public void decodePlay(){
        try {
            mediaCodec.start();
            new Thread(new PlayRunnable()).start();
        }catch (Exception e){
            supportH265 = false;
            try{
                if(mediaCodec != null){
                    mediaCodec.stop();
                    mediaCodec.release();
                    mediaCodec = null;
                }
            }catch (Exception e1){
                SWLog.e(TAG,"\u89e3\u7801H265\u91ca\u653e\u5931\u8d25");
            }
            if(decodeH265Callback != null){
                decodeH265Callback.onDecode(supportH265);
                decodeH265Callback = null;
            }
        }
    }

    private int findByFrame(byte[] bytes, int start, int totalSize) {
        // The bound totalSize - 4 keeps i + 3 in range. For 10 bytes, the last index checked is 5.
        // Only the four-byte pattern 00 00 00 01 is recognised.
        for (int i = start; i < totalSize - 4; i++) {
            if (bytes[i] == 0x00 && bytes[i+1] == 0x00
                    && bytes[i+2] == 0x00 && bytes[i+3] == 0x01) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Opens the asset through the application context held in CommonUtils and copies it in
     * 1024-byte chunks into one array.
     */
    private byte[] getBytes(String fileName) throws IOException {
        InputStream is = CommonUtils.sApplication.getAssets().open(fileName);
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while ((len = is.read(buf,0,1024)) != -1) {
            bos.write(buf,0,len);
        }
        buf = bos.toByteArray();
        return buf;
    }

    private static int getMediaCodecSupportMaxWidth(MediaCodecInfo mediaCodecInfo, String mimeType){
        return mediaCodecInfo.getCapabilitiesForType(mimeType).getVideoCapabilities().getSupportedWidths().getUpper();
    }

    /**
     * Asks for the height range valid at the given width, so it is paired with the maximum width
     * from the previous helper.
     */
    private static int getMediaCodecSupportMaxHeight(MediaCodecInfo mediaCodecInfo, String mimeType,int width){
        return mediaCodecInfo.getCapabilitiesForType(mimeType).getVideoCapabilities().getSupportedHeightsFor(width).getUpper();
    }

    /**
     * Creates throwaway decoders only to read their capabilities and releases each one. Any
     * exception is logged and leaves the earlier values unchanged.
     */
    private static void getMediaCodecSupportMaxWidthHeight(boolean isSupportH265){
        try{
            String mime = "video/avc";
            MediaCodec mediaCodec = MediaCodec.createDecoderByType(mime);
            MediaCodecInfo mediaCodecInfo = mediaCodec.getCodecInfo();
            SWLog.d(TAG,"getSupportH264module name: " + mediaCodecInfo.getName());
            // Declared outside the filter branch so the H.265 step can reuse the H.264 orientation
            // even when H.264 was skipped.
            boolean isVertical = false;
            //过滤安卓自带的MediaCodec
            if(!mediaCodecInfo.getName().contains("google")){
                int maxWidth = getMediaCodecSupportMaxWidth(mediaCodecInfo,mime);
                int maxHeight = getMediaCodecSupportMaxHeight(mediaCodecInfo,mime,maxWidth);
                // When the reported width exceeds the height, the values are later swapped so the
                // stored width is the smaller side. For example, 1280x720 is raised to 1920x1080
                // by the clamps and stored as width 1080, height 1920.
                isVertical = maxWidth > maxHeight;
                // never report less than 1080x1920
                if(isVertical){
                    if(maxHeight < 1080){
                        maxHeight = 1080;
                    }
                    if(maxWidth < 1920){
                        maxWidth = 1920;
                    }
                }else{
                    if(maxWidth < 1080){
                        maxWidth = 1080;
                    }
                    if(maxHeight < 1920){
                        maxHeight = 1920;
                    }
                }
                //检测视频解码器
                checkDecoderResultBean.setH264DecoderName(mediaCodecInfo.getName());
                // The swap must match the one below so that the bean and CommonUtils agree.
                checkDecoderResultBean.setH264MaxWidth(isVertical ? maxHeight : maxWidth);
                checkDecoderResultBean.setH264MaxHeight(isVertical ? maxWidth : maxHeight);
                //判断竖屏，分辨率的宽高返转过来
                CommonUtils.h264MaxWidth = isVertical ? maxHeight : maxWidth;
                CommonUtils.h264MaxHeight = isVertical ? maxWidth : maxHeight;
            }
            mediaCodec.release();
            SWLog.d(TAG, "MediaCodec config h264MaxWidth: "+ CommonUtils.h264MaxWidth + ", h264MaxHeight: " + CommonUtils.h264MaxHeight);
            // The H.264 limits are collected even when H.265 is unsupported, because both branches
            // of tryDecodeH265 call this method.
            if(isSupportH265){
                String mimeH265 = "video/hevc";
                MediaCodec h265MediaCodec = MediaCodec.createDecoderByType(mimeH265);
                MediaCodecInfo h265CodecInfo = h265MediaCodec.getCodecInfo();
                SWLog.d(TAG,"getSupportH265module name: " + h265CodecInfo.getName());
                //过滤安卓自带的MediaCodec
                if(!h265CodecInfo.getName().contains("google")){
                    int maxWidth = getMediaCodecSupportMaxWidth(h265CodecInfo,mimeH265);
                    int maxHeight = getMediaCodecSupportMaxHeight(h265CodecInfo,mimeH265,maxWidth);
                    // Unlike H.264, no minimum is applied here. The swap also happens if the H.264
                    // limits were wider than tall, so both results use the same orientation.
                    boolean isH265Vertical = maxWidth > maxHeight || isVertical;
                    CommonUtils.h265MaxWidth = isH265Vertical ? maxHeight : maxWidth;
                    CommonUtils.h265MaxHeight = isH265Vertical ? maxWidth : maxHeight;

                    checkDecoderResultBean.setH265DecoderName(h265CodecInfo.getName());
                    checkDecoderResultBean.setH265MaxWidth(isH265Vertical ? maxHeight : maxWidth);
                    checkDecoderResultBean.setH265MaxHeight(isH265Vertical ? maxWidth : maxHeight);
                }
                h265MediaCodec.release();
                SWLog.d(TAG, "MediaCodec config h265MaxWidth: "+ CommonUtils.h265MaxWidth + ", h265MaxHeight: " + CommonUtils.h265MaxHeight);
            }
        }catch (Exception e){
            e.printStackTrace();
            SWLog.i("\u83b7\u53d6\u89e3\u7801\u5668\u652f\u6301\u6700\u5927\u5bbd\u9ad8\u5f02\u5e38",e);
        }
    }

    /**
     * The test clip is decoded first. On success, the H.265 limits are raised to at least
     * 1080x1920. On failure, the chain falls back to the 720P attempt.
     */
    private static void decodeHEVC1080P(){
        new DecodeH265(1080,1920,"test1080P", isCompleted -> {
            if(isCompleted){
                Log.d(TAG,"decodeHEVC1080P: success");
                // This only raises values, so larger capability limits from the size probe are
                // kept.
                if(CommonUtils.h265MaxWidth < 1080){
                    CommonUtils.h265MaxWidth = 1080;
                }
                if(CommonUtils.h265MaxHeight < 1920){
                    CommonUtils.h265MaxHeight = 1920;
                }
                handleResult(10,null);
            }else{
                Log.d(TAG,"decodeHEVC1080P: failed");
                decodeHEVC720P();
            }
        });
    }

    /**
     * The last fallback. Success overwrites the limits with exactly 720x1280, and failure reports
     * encode type 2 with an error message.
     */
    private static void decodeHEVC720P(){
        new DecodeH265(720,1280,"test720P", isCompleted -> {
            if(isCompleted){
                Log.d(TAG,"decodeHEVC720P: success");
                CommonUtils.h265MaxWidth = 720;
                CommonUtils.h265MaxHeight = 1280;
                handleResult(10,null);
            }else{
                Log.d(TAG,"decodeHEVC720P: failed");
                handleResult(2,"H265\u89e3\u7801\u5668\u89e3\u7801720P\u89c6\u9891\u5931\u8d25");
            }
        });
    }

    /**
     * Encode type 10 with a null message means H.265 works. Type 2 with a message means it does
     * not. The support flag is chosen by whether the message is empty, not by the type.
     */
    private static void handleResult(int encodeType,String errorMsg){
        CommonUtils.saveEncodeType("autoEncodeType", encodeType);
        checkDecoderResultBean.setErrorMsg(errorMsg);
        if (TextUtils.isEmpty(errorMsg)){
            SWLog.d(TAG, "Check Result MediaCodec config " +
                    "h265MaxWidth: "+ CommonUtils.h265MaxWidth + ", h265MaxHeight: " + CommonUtils.h265MaxHeight);
            checkDecoderResultBean.setSupportH265(true);
        }else{
            checkDecoderResultBean.setSupportH265(false);
            SWLog.d(TAG,"not support h265: " + errorMsg);
        }
        // A fresh 8-character random server token is set before each upload call.
        LogBean.setServerToken(CommonUtils.getRandomString(8));
        StatisticsHelper.upStatInfo("checkDecoder");
    }

    /**
     * The result of CheckH265.isH265Support chooses between running the decode test and reporting
     * failure at once. The decode path finishes asynchronously, through the callbacks.
     */
    public static void tryDecodeH265(){
        if(CheckH265.isH265Support(true)){
            getMediaCodecSupportMaxWidthHeight(true);
            decodeHEVC1080P();
        }else{
            getMediaCodecSupportMaxWidthHeight(false);
            handleResult(2,"\u6ca1\u6709H265\u89e3\u7801\u5668");
        }
    }

}
