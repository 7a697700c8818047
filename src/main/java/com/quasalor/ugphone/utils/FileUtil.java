package com.quasalor.ugphone.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

/**
 * Checks on downloaded files.
 */
public class FileUtil {

    public static boolean isFileExists(File file) {
        // An empty file counts as missing, so a download that created the file but wrote nothing
        // is not taken as present.
        return file != null && file.isFile() && file.length() > 0;
    }

    /**
     * An APK is complete when the package manager can read its manifest; a cut-off download
     * cannot be parsed.
     */
    public static boolean isPackageComplete(Context context, String apkPath) {
        if (context == null || apkPath == null) return false;
        try {
            // Flags 0 read only the basic package data. The call returns null when the archive
            // cannot be parsed.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
            return info != null;
        } catch (Exception e) {
            LogUtil.debug("FileUtil", "not a complete package: " + e.getMessage());
            return false;
        }
    }
}
