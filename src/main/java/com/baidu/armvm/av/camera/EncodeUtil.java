/*
 * Static helpers for the camera video path. They convert NV21 preview frames into the semi-planar
 * or planar layout the encoder asks for and rotate them in 90-degree steps. They also look up an
 * encoder by MIME type. The rotate helpers keep interleaved chroma pairs. rotateFrame returns the
 * resulting width and height so the caller can tell whether the encoder must be rebuilt.
 * findPpsOffset scans an encoded stream for a start code.
 */
package com.baidu.armvm.av.camera;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.nio.ByteBuffer;

public class EncodeUtil {

    /**
     * Scans for a 00 00 00 01 start code followed by a NAL header whose low five bits are 8. It
     * keeps the last match, recorded as the index one before the start code. A null array or no
     * match gives 0. For example, 00 00 00 01 68 at index 10 yields 9.
     */
    public static int findPpsOffset(byte[] bytes) {
        if (bytes == null) {
            return 0;
        }
        int pps_offset = 0;
        // Stopping five bytes short of the end keeps the read of i + 4 in bounds.
        int length = bytes.length - 5;
        for (int i = 0; i < length; ++i) {
            if (bytes[i] == 0x0 && bytes[i + 1] == 0x0 && bytes[i + 2] == 0x0 && bytes[i + 3]
                    == 0x1) {
                // 00 00 00 01 NALU
                byte NALU = bytes[i + 4];
                if ((NALU & 0x1F) == 0x8) {
                    pps_offset = i - 1;
                }
            }
        }
        if (pps_offset > 5 || pps_offset < length) {
            return pps_offset;
        }
        return 0;
    }

    /**
     * Copies Y unchanged, then splits NV21's interleaved V,U pairs into a U plane followed by a V
     * plane; dst must hold width*height*3/2 bytes. For a 4x2 frame, Y fills bytes 0-7, U goes to
     * 8-9 and V to 10-11.
     */
    public static void nv21ToI420(byte[] src, byte[] dst, int width, int height) {
        int nv21_length = (int) (width * height);
        int uv_plane_length = (int) (nv21_length / 4);

        ByteBuffer dst_buff_y = ByteBuffer.wrap(dst, 0, nv21_length);
        ByteBuffer dst_buff_u = ByteBuffer.wrap(dst, nv21_length, uv_plane_length);
        ByteBuffer dst_buff_v = ByteBuffer.wrap(dst, nv21_length + uv_plane_length,
                uv_plane_length);

        dst_buff_y.put(src, 0, nv21_length);
        for (int i = nv21_length; i < src.length; i += 2) {
            dst_buff_v.put(src[i]);
            dst_buff_u.put(src[i + 1]);
        }
    }

    /**
     * NV12 differs from NV21 only in chroma order, so after Y each byte pair is swapped; dst must
     * be at least as long as src.
     */
    public static void nv21ToNv12(byte[] src, byte[] dst, int width, int height) {
        int nv21_length = width * height;
        System.arraycopy(src, 0, dst, 0, nv21_length);
        for (int i = nv21_length; i < src.length; i += 2) {
            dst[i] = src[i + 1];
            dst[i + 1] = src[i];
        }
    }

    /**
     * Returns the first encoder in MediaCodecList order whose supported types match, ignoring
     * case, or null if none does.
     */
    public static MediaCodecInfo findEncoderByType(String mimeType) {
        int count = MediaCodecList.getCodecCount();
        for (int i = 0; i < count; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) {
                continue;
            }
            String[] types = codecInfo.getSupportedTypes();
            for (String type : types) {
                if (type.equalsIgnoreCase(mimeType)) {
                    return codecInfo;
                }
            }
        }
        return null;
    }

    /**
     * rotation % 360 keeps the sign, so 450 maps to 90 and -90 stays -90, which is why the
     * negative cases are listed. A 90 or 270 turn returns {height, width}. Any other value, such
     * as 0 or 45, copies input as is and keeps the size. The rotate helpers take the destination
     * first.
     */
    public static int[] rotateFrame(int width, int height, int rotation, byte[] input,
                                    byte[] output) {
        int[] newSize = new int[]{width, height};
        switch (rotation % 360) {
            case 90:
            case -270:
                rotate90(output, input, width, height);
                newSize[0] = height;
                newSize[1] = width;
                break;
            case 180:
            case -180:
                rotate180(output, input, width, height);
                break;
            case 270:
            case -90:
                rotate270(output, input, width, height);
                newSize[0] = height;
                newSize[1] = width;
                break;
            default:
                System.arraycopy(input, 0, output, 0, input.length);
        }
        return newSize;
    }

    /**
     * Reads Y from the last pixel backwards, then chroma rows from the bottom and pairs from the
     * right, copying each pair in its own order so V and U are not swapped.
     */
    public static void rotate180(byte[] dst, byte[] src, int srcWidth, int srcHeight) {
        int srcSize = srcWidth * srcHeight;
        int uvHeight = srcHeight >> 1;

        int i = 0;

        // Y
        for (int row = srcHeight - 1; row >= 0; --row) {
            for (int col = srcWidth - 1; col >= 0; --col) {
                dst[i++] = src[srcWidth * row + col];
            }
        }

        // U & V plane
        for (int row = uvHeight - 1; row >= 0; --row) {
            // col starts on the odd byte of the last pair, so col - 1 and col address one V,U
            // pair.
            for (int col = srcWidth - 1; col > 0; col -= 2) {
                dst[i++] = src[srcSize + srcWidth * row + col - 1];
                dst[i++] = src[srcSize + srcWidth * row + col];
            }
        }
    }

    /**
     * Counter-clockwise turn: each output Y row is a source column, from the rightmost column
     * leftwards, read top to bottom. Chroma pairs follow the same walk, one pair per two source
     * columns.
     */
    public static void rotate270(byte[] dst, byte[] src, int srcWidth, int srcHeight) {
        int srcSize = srcWidth * srcHeight;
        int uvHeight = srcHeight >> 1;

        int i = 0;

        // Y
        for (int col = srcWidth - 1; col >= 0; --col) {
            for (int row = 0; row < srcHeight; ++row) {
                dst[i++] = src[srcWidth * row + col];
            }
        }

        // U & V plane
        for (int col = srcWidth - 1; col > 0; col -= 2) {
            for (int row = 0; row < uvHeight; ++row) {
                dst[i++] = src[srcSize + srcWidth * row + col - 1];
                dst[i++] = src[srcSize + srcWidth * row + col];
            }
        }
    }

    /**
     * Clockwise turn: each output Y row is a source column, left to right, read bottom to top, so
     * a 1280x720 source comes out 720 wide and 1280 tall. Chroma is walked by pair columns in the
     * same way.
     */
    public static void rotate90(byte[] dst, byte[] src, int srcWidth, int srcHeight) {
        // Chroma plane height, half the luma height.
        int wh = srcHeight >> 1;
        int srcSize = srcWidth * srcHeight;

        int i = 0;

        // Y
        for (int col = 0; col < srcWidth; ++col) {
            for (int row = srcHeight - 1; row >= 0; --row) {
                dst[i++] = src[srcWidth * row + col]; // Y
            }
        }

        // U & V plane
        for (int col = 0; col < srcWidth; col += 2) {
            for (int row = wh - 1; row >= 0; --row) {
                dst[i++] = src[srcSize + srcWidth * row + col]; // V
                dst[i++] = src[srcSize + srcWidth * row + col + 1]; // U
            }
        }
    }
}
