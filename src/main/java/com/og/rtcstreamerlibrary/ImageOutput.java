package com.og.rtcstreamerlibrary;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.webrtc.VideoFrame;

/**
 * Debug helper that writes an I420 frame to the public Pictures directory as a JPEG.
 */
public class ImageOutput {

    public static void saveI420BufferToFile(VideoFrame.I420Buffer i420Buffer, int width, int height, String filename) {
        // Get the Y, U, and V planes from the I420Buffer
        ByteBuffer yPlane = i420Buffer.getDataY();
        ByteBuffer uPlane = i420Buffer.getDataU();
        ByteBuffer vPlane = i420Buffer.getDataV();
        // These sizes assume tightly packed planes with no row stride padding, and U and V of
        // equal size.
        int ySize = yPlane.remaining();
        int uSize = uPlane.remaining();

        // Prepare a byte array to hold the NV21 data
        byte[] i420Data = new byte[ySize + uSize + vPlane.remaining()];

        // Copy the Y plane, then interleave the V and U planes into the byte array
        yPlane.get(i420Data, 0, ySize);

        // NV21 wants V then U interleaved after Y, e.g. 4x2 gives 8 Y bytes then pairs V0 U0 V1
        // U1.
        for (int i = 0; i < uSize; i++) {
            i420Data[ySize + i * 2] = vPlane.get(i);
            i420Data[ySize + i * 2 + 1] = uPlane.get(i);
        }

        // Create a YuvImage from the NV21 data
        YuvImage yuvImage = new YuvImage(i420Data, ImageFormat.NV21, width, height, null);

        // Create a ByteArrayOutputStream to hold the JPEG data
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // Compress the YuvImage to JPEG and write it to the ByteArrayOutputStream
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, outputStream);

        // Convert the JPEG data to a Bitmap
        byte[] jpegData = outputStream.toByteArray();
        // The JPEG is decoded and then compressed again, so the file is encoded twice at quality
        // 100.
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);

        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(path, filename);

        try {
            path.mkdirs();
            // If compress throws, the stream is left open, because it is closed only on the
            // success path.
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Log.d("ImageOutput", "Saved image to: " + file.getAbsolutePath());
        } catch (IOException e) {
            Log.e("ImageOutput", "Failed to save image", e);
        }
    }
}
