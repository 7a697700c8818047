/*
 * Saves a bitmap as a full-quality PNG in the shared Pictures folder and reports success as a
 * boolean. From Android 10 on, it creates a MediaStore row first, streams the PNG into it, and
 * then makes the row visible. On older versions, it writes the file into the public folder itself
 * and then lists its path with MediaStore. Any failure returns false, and on the newer path the
 * half-made row is deleted first.
 */
package com.quasalor.ugphone.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Bitmaps into the photo gallery. */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * Saves the bitmap as a PNG named name in the shared Pictures folder (through MediaStore from
     * Android 10 on) and returns whether it was written.
     */
    public static boolean saveToGallery(Context context, Bitmap bitmap, String name) {
        if (context == null || bitmap == null || name == null || name.isEmpty()) {
            return false;
        }
        // The extension check is case-sensitive: "shot" gives "shot.png", "shot.png" stays as is,
        // and "shot.PNG" gives "shot.PNG.png".
        String fileName = name.endsWith(".png") ? name : name + ".png";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // A pending entry stays hidden from other apps until IS_PENDING is set back to 0 after
            // the write.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    // Deletes the pending row so that no empty gallery entry is left when the
                    // stream or the compression fails.
                    resolver.delete(uri, null, null);
                    return false;
                }
            } catch (IOException e) {
                resolver.delete(uri, null, null);
                return false;
            }
            // Clearing first makes the update change only IS_PENDING, not send the name, type and
            // path again.
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
            return true;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, fileName);
        // Without write access to the folder, opening the stream throws an IOException
        // (FileNotFoundException), which gives false.
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The insert's result is not checked, so true here means the file was written, whether or
        // not the gallery listing succeeded.
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return true;
    }
}
