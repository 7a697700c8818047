/*
 * A BitmapDrawable whose constructors forward to the superclass and whose draw paints only while
 * the bitmap exists and is not recycled.
 */
package com.quasalor.ugphone.utils.text.img.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;

public class HtmlDrawable extends BitmapDrawable {
    public HtmlDrawable(Bitmap bitmap) {
        super(bitmap);
    }

    public HtmlDrawable(String filepath) {
        super(filepath);
    }

    public HtmlDrawable(Resources res, String filepath) {
        super(res, filepath);
    }

    public HtmlDrawable(Resources res, Bitmap mBitmap) {
        super(res, mBitmap);
    }

    public HtmlDrawable(InputStream is) {
        super(is);
    }

    public HtmlDrawable(Resources res, InputStream is) {
        super(res, is);
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bmp = getBitmap();

        // Drawing a recycled bitmap makes the canvas throw, so in that case nothing is drawn and
        // no error is raised.
        if (bmp != null && !bmp.isRecycled()) {
            super.draw(canvas);
        }
    }
}
