// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: ImageLoader, loads ad images into views (through Glide).
package com.bririvan.global.sdk.n;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoader {
    public interface ImageLoadCallback {
        boolean onSuccess();

        boolean onFailure(String message);
    }

    private ImageLoader() {
    }

    public static void preload(Context context, String url) {
        try {
            Glide.with(context.getApplicationContext()).load(url).preload();
        } catch (Throwable th) {
            SdkLogger.error("image preload failed : " + th);
        }
    }

    public static void loadResource(Context context, int resId, ImageView view) {
        if (view == null || resId == 0) {
            return;
        }
        try {
            Glide.with(context.getApplicationContext()).load(resId).into(view);
        } catch (Throwable th) {
            view.setImageResource(resId);
        }
    }

    public static void load(Context context, String url, ImageView view, final ImageLoadCallback callback) {
        if (view == null) {
            return;
        }
        Glide.with(context.getApplicationContext()).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return callback != null && callback.onFailure(e == null ? "image load failed" : e.getMessage());
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return callback != null && callback.onSuccess();
            }
        }).into(view);
    }

    /** Frees the decoded images held in memory once an ad screen closes. */
    public static void clear(Context context) {
        try {
            Glide.get(context.getApplicationContext()).clearMemory();
        } catch (Throwable th) {
            SdkLogger.error("image cache clear failed : " + th);
        }
    }
}
