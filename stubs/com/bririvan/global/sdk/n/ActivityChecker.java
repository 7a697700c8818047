// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: ActivityChecker, its view, activity, bundle, stream and device-id helpers.
package com.bririvan.global.sdk.n;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;

import com.bririvan.global.sdk.common.config.DMConfig;
import com.bririvan.global.sdk.common.config.PermissionConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class ActivityChecker {
    /** Extra touch margin, in dp, that expandTouchArea adds on each side. */
    public static final int TOUCH_MARGIN_DP = 10;

    private ActivityChecker() {
    }

    public static boolean isValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void onActivityFinish(Activity activity) {
        SdkLogger.debug("SDK activity finished: " + activity.getClass().getSimpleName());
    }

    public static Map<String, Object> toMap(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                map.put(key, bundle.get(key));
            }
        }
        return map;
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** Widens a small control's touch area by TOUCH_MARGIN_DP on each side, through its parent. */
    public static void expandTouchArea(final View view) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                int margin = (int) (TOUCH_MARGIN_DP * view.getResources().getDisplayMetrics().density);
                rect.inset(-margin, -margin);
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    public static boolean isPortrait(Context context) {
        return context == null
                || context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The frame of a local file or a URL at the given time (ms); null when it cannot be read. */
    public static Bitmap getBitmap(String source, int timeMs) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (source.startsWith("http")) {
                retriever.setDataSource(source, new HashMap<String, String>());
            } else {
                retriever.setDataSource(source);
            }
            return retriever.getFrameAtTime(timeMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Throwable th) {
            SdkLogger.error("frame extraction failed : " + th);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Throwable ignored) {
            }
        }
    }

    public static String readAsString(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) >= 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    /** The advertising id the app handed in, when it allows its use; else empty. */
    public static String getGaid(Context context) {
        PermissionConfig permission = DMConfig.permissionConfig;
        if (permission == null || !permission.isCanGetGAID()) {
            return "";
        }
        String gaid = permission.getGAID();
        return gaid == null ? "" : gaid;
    }

    /** The Android id the app handed in, else the device's own, when the app allows its use; else empty. */
    public static String getAndroidId(Context context) {
        PermissionConfig permission = DMConfig.permissionConfig;
        if (permission == null || !permission.isCanGetAndroidId()) {
            return "";
        }
        String given = permission.getAndroidId();
        if (!TextUtils.isEmpty(given)) {
            return given;
        }
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
