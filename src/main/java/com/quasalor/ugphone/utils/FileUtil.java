package com.quasalor.ugphone.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

/** Downloaded files. */
public final class FileUtil {

    private FileUtil() {
    }

    /** True for an existing, non-empty file. */
    public static boolean isFileExists(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    /** True when the APK at this path can be read as a package (a cut-off download cannot). */
    public static boolean isPackageComplete(Context context, String apkPath) {
        if (context == null || apkPath == null) {
            return false;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info != null;
    }
}
