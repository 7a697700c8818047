package com.quasalor.ugphone.utils.text.img.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Bitmaps for the image sources of HTML text. */
public final class Tools {

    private Tools() {
    }

    /** The bitmap of an asset file, or null when it cannot be read. */
    public static Bitmap getAssetBitmap(Resources resources, String path) {
        // The asset stream is closed on every path.
        try (InputStream in = resources.getAssets().open(path)) {
            // decodeStream returns null for data it cannot decode, so null covers both a missing
            // and an unreadable file.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The bitmap of the app's drawable with this name, or null when there is none. */
    public static Bitmap getDrawableBitmap(Resources resources, String name, String packageName) {
        // getIdentifier returns 0 when the name is not found. A name in both folders resolves to
        // the drawable.
        int id = resources.getIdentifier(name, "drawable", packageName);
        if (id == 0) {
            id = resources.getIdentifier(name, "mipmap", packageName);
        }
        return id == 0 ? null : BitmapFactory.decodeResource(resources, id);
    }
}
