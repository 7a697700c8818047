/*
 * Finds a platform decoder for a MIME type that can output one of a fixed list of color formats.
 * findDecoderForType walks MediaCodecList in index order and returns the first decoder that passes
 * isDecoderSupported. That check needs an exact MIME match from supportsType and a color format
 * chosen by findMatchingColorFormat in the order of PREFERRED_COLOR_FORMATS.
 */
package com.baidu.armvm.videodecoder;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Log;

/**
 * Helper class for querying Android Media Codec capabilities.
 */
public class MediaCodecUtils {
  public static final String TAG = "MediaCodecUtils";

  // Preferred decoder color formats, in order of preference.
  public static final int[] PREFERRED_COLOR_FORMATS = {
      MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
      MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
      0x7F000000, 0x7F000001, 0x7F000002, 0x7F000003, 0x7F000004
  };
  public static final int VENDOR_COLOR_FORMAT_1 = 0x7F000001;
  public static final int VENDOR_COLOR_FORMAT_2 = 0x7F000002;
  public static final int VENDOR_COLOR_FORMAT_3 = 0x7F000003;
  public static final int VENDOR_COLOR_FORMAT_4 = 0x7F000004;

  public static boolean supportsType(MediaCodecInfo codecInfo, String mime) {
    String[] types = codecInfo.getSupportedTypes();
    for (String type : types) {
      // Case-sensitive exact match against each supported type string.
      if (mime.equals(type)) {
        return true;
      }
    }
    return false;
  }

  public static MediaCodecInfo findDecoderForType(String mimeType) {
    for (int i = 0; i < MediaCodecList.getCodecCount(); ++i) {
      MediaCodecInfo codecInfo = null;
      try {
        codecInfo = MediaCodecList.getCodecInfoAt(i);
      } catch (IllegalArgumentException e) {
        Log.e(TAG, "Cannot retrieve decoder codec info", e);
      }
      if (codecInfo == null || codecInfo.isEncoder() || !isDecoderSupported(codecInfo, mimeType)) {
        continue;
      }

      return codecInfo;
    }
    return null; // No matching decoder.
  }

  public static boolean isDecoderSupported(MediaCodecInfo codecInfo, String mimeType) {
    if (!supportsType(codecInfo, mimeType)) {
      return false;
    }
    // Check that the codec supports one of the preferred color formats.
    MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
    return findMatchingColorFormat(PREFERRED_COLOR_FORMATS, capabilities) != null;
  }

  public static Integer findMatchingColorFormat(final int[] formats,
                                                final MediaCodecInfo.CodecCapabilities capabilities) {
    // The outer loop runs over the preferred list, so its order wins: a codec that lists
    // SemiPlanar before Planar still yields Planar. null means no preferred format is supported.
    for (int colorFormat : formats) {
      for (int colorFormatSupported : capabilities.colorFormats) {
        if (colorFormatSupported == colorFormat) {
          return colorFormatSupported;
        }
      }
    }

    return null;
  }
}
