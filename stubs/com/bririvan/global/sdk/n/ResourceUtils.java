// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: ResourceUtils, looks the SDK's resources up by name in the host app.
package com.bririvan.global.sdk.n;

import android.content.Context;
import android.content.res.Resources;

public final class ResourceUtils {
    private static Resources resources;
    private static String packageName;

    private ResourceUtils() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        resources = app.getResources();
        packageName = app.getPackageName();
    }

    private static int find(String name, String type) {
        if (resources == null) {
            throw new IllegalStateException("ResourceUtils.init was not called");
        }
        return resources.getIdentifier(name, type, packageName);
    }

    public static int getLayoutId(Context context, String name) {
        init(context);
        return find(name, "layout");
    }

    /** A style, by name (0 when the host app has none). */
    public static int getResourceId(Context context, String name) {
        init(context);
        return find(name, "style");
    }

    public static int getId(String name) {
        return find(name, "id");
    }

    public static int getDrawableId(String name) {
        return find(name, "drawable");
    }

    public static int getDimenId(String name) {
        return find(name, "dimen");
    }
}
