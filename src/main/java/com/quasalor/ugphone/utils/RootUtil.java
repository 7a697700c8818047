package com.quasalor.ugphone.utils;

import android.os.Build;

import java.io.File;

/** Whether the device looks rooted. */
public final class RootUtil {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/bin/.ext/su",
            "/system/usr/we-need-root/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/su/bin/su", "/system/app/Superuser.apk"};

    private RootUtil() {
    }

    /** True for a test-keys build or when an su binary (or Superuser app) is on the device. */
    public static boolean isDeviceRooted() {
        // A "test-keys" tag marks a build not signed with release keys.
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        // One existing path is enough. exists() is true for directories too.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
