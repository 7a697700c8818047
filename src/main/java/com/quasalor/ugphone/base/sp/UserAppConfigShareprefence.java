/*
 * Keeps settings per account. Every call builds the file name from UserManager's current user id
 * followed by spSuffix, then goes through SPUtils.getByName. With user id 42, for example, the
 * file is "42_app". Because the name is rebuilt on each call, a value written before the user
 * changes is not read after it. Each distinct id also leaves one cached SPUtils in
 * SPUtils.instances.
 */
package com.quasalor.ugphone.base.sp;

import com.quasalor.ugphone.base.UserManager;

/**
 * @describe 当前账户对app设置，按当前账户区分存储
 */
public class UserAppConfigShareprefence {


    /**
     * This is the same suffix as AppConfigShareprefence, so the per-user files differ from that
     * shared file only by the id prefix.
     */
    public static String spSuffix = "_app";

    /**
     * Writes go through SPUtils with apply, so the change is visible in memory at once but reaches
     * disk asynchronously.
     */
    public static void putString(String key, String value) {
        SPUtils.getByName(UserManager.getInstance().getUserIdOrDefault() + spSuffix).putString(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return SPUtils.getByName(UserManager.getInstance().getUserIdOrDefault() + spSuffix).getString(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        SPUtils.getByName(UserManager.getInstance().getUserIdOrDefault() + spSuffix).putInt(key, value);
    }
    
    public static int getInt(String key, int defaultValue) {
        return SPUtils.getByName(UserManager.getInstance().getUserIdOrDefault() + spSuffix).getInt(key, defaultValue);
    }
    
    public static void putBoolean(String key, boolean value) {
        SPUtils.getByName(UserManager.getInstance().getUserIdOrDefault() + spSuffix).putBoolean(key, value);
    }
    
    public static boolean getBoolean(String key, boolean defaultValue) {
        return SPUtils.getByName(UserManager.getInstance().getUserIdOrDefault() + spSuffix).getBoolean(key, defaultValue);
    }

    public static void putFloat(String key, float value) {
        SPUtils.getByName(UserManager.getInstance().getUserIdOrDefault() + spSuffix).putFloat(key, value);
    }

    public static float getFloat(String key, float defaultValue) {
        return SPUtils.getByName(UserManager.getInstance().getUserIdOrDefault() + spSuffix).getFloat(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        SPUtils.getByName(UserManager.getInstance().getUserIdOrDefault() + spSuffix).putLong(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return SPUtils.getByName(UserManager.getInstance().getUserIdOrDefault() + spSuffix).getLong(key, defaultValue);
    }
}
