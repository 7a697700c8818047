/*
 * Keeps app-wide settings that do not depend on the signed-in user, as static wrappers that all
 * reach one preference file named by spSuffix. Each call looks that file up again through
 * SPUtils.getByName, which caches one SPUtils per name, so no setup call is needed first.
 */
package com.quasalor.ugphone.base.sp;

/**
 * @describe app 配置表
 */
public class AppConfigShareprefence {


    /**
     * This is public and not final, so reassigning it sends every later call to a different file
     * and leaves the earlier values in the old one.
     */
    public static String spSuffix = "_app";

    public static void putString(String key, String value) {
        SPUtils.getByName(spSuffix).putString(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return SPUtils.getByName(spSuffix).getString(key, defaultValue);
    }
    
    public static void putInt(String key, int value) {
        SPUtils.getByName(spSuffix).putInt(key, value);
    }
    
    public static int getInt(String key, int defaultValue) {
        return SPUtils.getByName(spSuffix).getInt(key, defaultValue);
    }
    
    public static void putBoolean(String key, boolean value) {
        SPUtils.getByName(spSuffix).putBoolean(key, value);
    }
    
    public static boolean getBoolean(String key, boolean defaultValue) {
        return SPUtils.getByName(spSuffix).getBoolean(key, defaultValue);
    }
    
    public static void putFloat(String key, float value) {
        SPUtils.getByName(spSuffix).putFloat(key, value);
    }

    public static float getFloat(String key, float defaultValue) {
        return SPUtils.getByName(spSuffix).getFloat(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        SPUtils.getByName(spSuffix).putLong(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return SPUtils.getByName(spSuffix).getLong(key, defaultValue);
    }

    public static void putDouble(String key, double value) {
        SPUtils.getByName(spSuffix).putDouble(key, value);
    }

    /**
     * The default is a String because SPUtils stores a double as text. For example, a stored 1.5
     * reads back as 1.5, while an absent key whose default does not parse yields 0.0.
     */
    public static double getDouble(String key, String defaultValue) {
        return SPUtils.getByName(spSuffix).getDouble(key, defaultValue);
    }

    /**
     * These are two separate apply calls, not one edit, so a read between them can see the new
     * link next to the old path.
     */
    public static void saveBootImg(String adBootPath, String link) {
        putString(AppSharedPreferencesConfig.bootImgLinkKey, link);
        putString(AppSharedPreferencesConfig.bootImgKey, adBootPath);
    }
}
