/*
 * Abstract base that drives a MediaCodec video decoder rendering to a Surface. The constructor
 * picks a codec name and color format when none is given, initDecode configures and starts the
 * codec and launches an output thread, and queueInputFrame feeds whole encoded frames from the
 * caller's thread. The output thread loops while running is true, idles in 200 ms steps while
 * active is false (pause and resume), and sends each decoded buffer straight to the surface.
 * release clears running and waits up to five seconds for that thread, which stops and releases
 * the codec itself and passes any failure back through pendingException.
 */
package com.baidu.armvm.videodecoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class AVideoDecoder {
  public static final String TAG = "AVideoDecoder";
  public static int sDefaultValue = -1;
  public IVideoDecoderCallBack callback;
  public final String mimeType;
  public String codecName = "";
  public static final int RELEASE_TIMEOUT_MS = 5000;
  /**
   * Wait for a free input buffer, 500 ms expressed in microseconds.
   */
  public static final int INPUT_TIMEOUT_US = 500000;
  /**
   * Output dequeue wait of 100 ms, which also bounds how long the output loop takes to notice that
   * running went false.
   */
  public static final int OUTPUT_TIMEOUT_US = 100000;

  public static final int ERROR_CODE_INIT = 100041;
  public static final int ERROR_CODE_DECODE = 100042;
  public static final int ERROR_CODE_OUTPUT = 100043;
  public static final int ERROR_CODE_RELEASE = 100044;

  public MediaCodec codec;
  public Thread outputThread;
  public Surface surface;

  /**
   * Created on the output thread when it starts, so output-side methods can check that they run
   * there.
   */
  public MCIThreadUtils.ThreadChecker threadChecker;
  /**
   * Clearing running ends the output loop and releases the codec; clearing active only pauses the
   * loop.
   */
  public volatile boolean running;
  public volatile Exception pendingException;

  public static boolean sDebugEnabled = false;

  public int colorFormat = -1;
  public volatile boolean active = false;
  /**
   * elapsedRealtime in milliseconds when the last frame was queued; 0 until the first one.
   */
  public long lastDecodeTimeMs = 0;
  public boolean firstFrameReported = false;

  public AVideoDecoder(final String codecName, final String mimeType
                  , final int colorFormat, final IVideoDecoderCallBack callback) {
    this.codecName = codecName;
    this.mimeType = mimeType;
    this.colorFormat = colorFormat;
    this.callback = callback;

    // Only when no codec name is given: the first decoder found for mimeType supplies its name and
    // the first preferred color format it lists. findDecoderForType returns only codecs with such
    // a match, so the unboxing below gets a value; if no decoder is found, the name stays empty
    // and initDecode creates the codec by type.
    if (TextUtils.isEmpty(codecName) && !TextUtils.isEmpty(mimeType)) {
      final MediaCodecInfo mediaCodecInfo = MediaCodecUtils.findDecoderForType(mimeType);
      if (mediaCodecInfo != null) {
        this.codecName = mediaCodecInfo.getName();
        final MediaCodecInfo.CodecCapabilities capabilities =
            mediaCodecInfo.getCapabilitiesForType(mimeType);
        capabilities.getVideoCapabilities().getSupportedHeights();
        this.colorFormat = MediaCodecUtils.findMatchingColorFormat(MediaCodecUtils.PREFERRED_COLOR_FORMATS, capabilities);
      }
    }

    this.running = false;
    this.active = false;
  }

  public MediaFormat createMediaFormat(final String mimeType, final int width, final int height) {
    MediaFormat format = MediaFormat.createVideoFormat(mimeType, width, height);
    // A negative colorFormat leaves the key unset, so the codec chooses its own format.
    if (this.colorFormat >= 0) {
      format.setInteger(MediaFormat.KEY_COLOR_FORMAT, this.colorFormat);
    }
    return format;
  }

  public void initDecode(final Surface surface, final int width, final int height) throws IOException {
    if (surface == null) {
      Log.e(TAG, "initDecode called while the surface is null");
      return;
    }
    this.surface = surface;
    // A non-null outputThread means a codec is already started, so the call returns without
    // creating another.
    if (this.outputThread != null) {
      Log.e(TAG, "initDecode called while the codec is already running");
      return;
    }
    if (!TextUtils.isEmpty(codecName)) {
      codec = MediaCodec.createByCodecName(codecName);
    } else if (!TextUtils.isEmpty(mimeType)) {
      codec = MediaCodec.createDecoderByType(mimeType);
    }
    if (callback != null) {
      callback.onDecodeName(codec.getName());
    }

    final MediaFormat mediaFormat = createMediaFormat(mimeType, width, height);
    // configure must come before start, and the surface passed here receives the rendered frames.
    codec.configure(mediaFormat, surface, null /* crypto */, 0 /* flags */);
    codec.start();

    // Both flags are set before the thread starts; otherwise its loop would see running as false
    // and release the codec at once.
    running = true;
    active = true;
    outputThread = createOutputThread();
    outputThread.start();
    Log.d(TAG, "initDecodeInternal done");
  }

  public final Thread createOutputThread() {
    return new Thread("AndroidVideoDecoder.outputThread") {
      @Override
      public void run() {
        // Creating the checker here binds it to the output thread.
        threadChecker = new MCIThreadUtils.ThreadChecker();
        while (running) {
          if (!active) {
            try {
              Thread.sleep(200);
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
            continue;
          }
          processOutputBuffer();
        }
        // Releasing after the loop keeps codec stop and release on the same thread that dequeues
        // output.
        releaseOnOutputThread();
      }
    };
  }

  public void processOutputBuffer() {
    threadChecker.checkThread();
    try {
      final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
      // Waits up to 100 ms; a negative result other than a format change, such as a timeout, is
      // only logged.
      int result = codec.dequeueOutputBuffer(info, OUTPUT_TIMEOUT_US);
      if (result == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
        if (callback != null) {
          final MediaFormat mediaFormat = codec.getOutputFormat();
          callback.onFrameChanged(mediaFormat);
        }
      } else if (result >= 0) {
        // Reported once, and only after a callback exists, because the flag is set inside that
        // check.
        if (!firstFrameReported) {
          if (callback != null) {
            callback.onFirstFrame(720, 1280);
            firstFrameReported = true;
          }
        }
        // Passing true renders the buffer to the configured surface and returns it to the codec.
        codec.releaseOutputBuffer(result, true);

        int delayTime = (int) (SystemClock.elapsedRealtime() - info.presentationTimeUs);
        if (callback != null) {
          callback.collectDecodeTime(delayTime);
        }
      } else {
        Log.v(TAG, "dequeueOutputBuffer returned " + result);
      }
    } catch (Exception e) {
      // Any failure ends the loop, after which the thread releases the codec.
      running = false;
      if (callback != null) {
        callback.onError(ERROR_CODE_OUTPUT, e);
      }
    }
  }

  public static long bytesToLong(byte[] bytes) {
    // Reads the bytes as one big-endian long; exactly eight bytes are needed, since fewer leave
    // getLong short of data and more overflow the buffer.
    ByteBuffer byteBuffer = ByteBuffer.allocate(8);
    byteBuffer.put(bytes, 0, bytes.length);
    ((Buffer) byteBuffer).flip();
    return byteBuffer.getLong();
  }

  // Reads a reversed-byte timing field from the trailer at the end of the frame.
  public final long readTimingField(byte[] data, int len, int bitsCount, int infoSize, int fieldIndex) {
    long value = 0;
    // The field starts at len - infoSize + fieldIndex*bitsCount. With len 100, infoSize 32,
    // bitsCount 8 and fieldIndex 2, bytes 80 to 87 are read and byte 87 becomes most significant.
    // Null or empty data, or data no longer than infoSize, gives -1.
    if (data != null && len > 0 && infoSize < len) {
      byte[] timeBytes = new byte[bitsCount];
      for(int i = 0; i < bitsCount; i++){
        timeBytes[bitsCount-i-1] = data[len-infoSize+fieldIndex*bitsCount+i];
      }
      value = bytesToLong(timeBytes);
    } else {
      value = -1;
    }
    return value;
  }

  public VideoDecodeStatus queueInputFrame(byte[] frame, long inputTimestamp) {
    // A paused or stopped decoder drops the frame and returns PAUSE.
    if (!active || !running) {
      return VideoDecodeStatus.PAUSE;
    }
    // ERROR is returned when no buffer frees within 500 ms; the frame is not kept.
    final int index = codec.dequeueInputBuffer(INPUT_TIMEOUT_US /* timeoutUs */);
    if (index < 0) {
      Log.e(TAG, "decode() - no HW buffers available; decoder falling behind");
      return VideoDecodeStatus.ERROR;
    }

    final ByteBuffer buffer = codec.getInputBuffers()[index];
    // A frame larger than the buffer is refused rather than truncated.
    if (buffer.capacity() < frame.length) {
      Log.e(TAG, "decode() - HW buffer too small");
      return VideoDecodeStatus.ERROR;
    }
    // Debug trailer layout: four 8-byte fields occupying the last 32 bytes of the frame.
    int infoSize = 4 * 8; // 32
    int field_len = 8;
    int encode_times_field_index = 0;
    int relative_encode_field_index = 1;
    int send_times_field_index = 2;
    int record_times_field_index = 3;
    int packet_length = frame.length;
    if (sDebugEnabled) {
      long encode_times = readTimingField(frame, packet_length, field_len, infoSize, encode_times_field_index);
      long relative_encode_times = readTimingField(frame, packet_length, field_len, infoSize, relative_encode_field_index);
      long send_times = readTimingField(frame, packet_length, field_len, infoSize, send_times_field_index);
      long receive_time = readTimingField(frame, packet_length, field_len, infoSize, record_times_field_index);
      long elapsedRealtime = SystemClock.elapsedRealtime();
      long receiveGap;
      // For the first frame lastDecodeTimeMs is still 0, so the gap is reported as 0.
      if (lastDecodeTimeMs < 10) {
        receiveGap = 0;
      } else {
        receiveGap = elapsedRealtime - lastDecodeTimeMs;
      }
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("{");
      stringBuilder.append("video_cap_times:").append(encode_times).append(",");
      stringBuilder.append("video_trs_times:").append(relative_encode_times).append(",");
      stringBuilder.append("video_enc_times:").append(send_times).append(",");
      stringBuilder.append("video_send_gap:").append(receive_time).append(",");
      stringBuilder.append("video_rec_gap:").append(receiveGap).append(",");
      stringBuilder.append("size:").append(packet_length).append("}");
      if (callback != null) {
        callback.onVideoCaptureInfo(stringBuilder.toString());
      }
    }
    // The whole frame, trailer included, is copied into the codec buffer.
    buffer.put(frame);

    // inputTimestamp becomes the presentation time that processOutputBuffer later reads from
    // BufferInfo.
    codec.queueInputBuffer(index, 0 /* offset */, frame.length, inputTimestamp, 0 /* flags */);
    lastDecodeTimeMs = SystemClock.elapsedRealtime();
    return VideoDecodeStatus.OK;
  }

  /**
   * Pausing only idles the output loop, and queueInputFrame returns PAUSE in the meantime; the
   * codec keeps its state.
   */
  public void pause() {
    active = false;
  }

  public void resume() {
    active = true;
  }

  public VideoDecodeStatus release() {
    // Blocks until the output thread ends or five seconds pass; callback is cleared only
    // afterwards, so release errors raised on that thread can still be reported.
    final VideoDecodeStatus status = releaseInternal();
    if (surface != null) {
      surface = null;
    }
    callback = null;
    active = false;
    return status;
  }

  public abstract void setSurface(Surface surface);

  public final void releaseOnOutputThread() {
    // Stop is attempted first, and the finally makes release run even if stop throws.
    threadChecker.checkThread();
    Log.d(TAG, "Releasing MediaCodec on output thread");
    try {
      try {
        codec.stop();
      } finally {
        codec.release();
      }
    } catch (Exception e) {
      // Kept for releaseInternal, which reads it after joining this thread.
      pendingException = e;
      if (callback != null) {
        callback.onError(ERROR_CODE_RELEASE, e);
      }
    } finally {
      threadChecker.detachThread();
      threadChecker = null;
    }
    Log.d(TAG, "Release on output thread done");
  }

  public final VideoDecodeStatus releaseInternal() {
    // A decoder that was never started, or was already released, returns OK without waiting.
    if (!running && outputThread == null) {
      Log.d(TAG, "release: Decoder is not running.");
      return VideoDecodeStatus.OK;
    }
    try {
      running = false;
      // On timeout TIMEOUT is returned, and the finally block still clears codec and outputThread,
      // so a later initDecode can start again.
      if (!MCIThreadUtils.joinWithTimeout(outputThread, RELEASE_TIMEOUT_MS)) {
        Log.e(TAG, "Media decoder release timeout", new RuntimeException());
        return VideoDecodeStatus.TIMEOUT;
      }
      if (pendingException != null) {
        Log.e(TAG, "Media decoder release error", new RuntimeException(pendingException));
        pendingException = null;
        return VideoDecodeStatus.ERROR;
      }
    } finally {
      codec = null;
      outputThread = null;
    }
    return VideoDecodeStatus.OK;
  }
}
