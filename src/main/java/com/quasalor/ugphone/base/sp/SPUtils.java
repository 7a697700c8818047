package com.quasalor.ugphone.base.sp;

import static android.content.Context.MODE_PRIVATE;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences操作工具类
 */
public class SPUtils {

    /**
     * Public and non-final. Every instance method reads through it, so reassigning it changes all
     * later calls on the cached instance.
     */
    public SharedPreferences prefs;

    /**
     * Holds one instance per file name. It is filled by getInstance and never emptied, so each
     * instance keeps the mode of the first request for its name.
     */
    public static final Map<String, SPUtils> instances = new HashMap<>();

    /**
     * currentApplication throws NullPointerException when no Application can be obtained.
     * Construction fails in that case.
     */
    public SPUtils(final String spName) {
        prefs = currentApplication().getSharedPreferences(spName, MODE_PRIVATE);
    }

    public SPUtils(final String spName, final int mode) {
        prefs = currentApplication().getSharedPreferences(spName, mode);
    }


    /**
     * 依赖Application反射获取
     */
    public static Application currentApplication() {
        // Gets the running Application through ActivityThread by reflection, so no Context has to
        // be passed in. Every failure, including a null result, comes out as the same
        // NullPointerException. The cause is only printed.
        Application application;
        try {
            Class clazzActivityThread = Class.forName("android.app.ActivityThread");
            Object currentActivityThread = clazzActivityThread.getMethod("currentActivityThread").invoke(null);
            application = (Application) clazzActivityThread.getMethod("getApplication").invoke(currentActivityThread);
            if (application == null) {
                throw new NullPointerException("u should init first");
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            throw new NullPointerException("u should init first");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new NullPointerException("u should init first");
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            throw new NullPointerException("u should init first");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new NullPointerException("u should init first");
        }
        return application;
    }

    /**
     * 获取默认的SPUtils
     *
     * @return SPUtils
     */
    public static SPUtils getDefault() {
        // An empty name counts as blank, so this resolves to the file "spUtils" and shares that
        // instance with getByName("").
        return getInstance("", MODE_PRIVATE);
    }

    /**
     * 获取默认的SPUtils
     *
     * @param mode SharedPreferences操作模式
     * @return SPUtils
     */
    public static SPUtils getDefault(final int mode) {
        return getInstance("", mode);
    }

    /**
     * 获取指定SharedPreferences文件名的SPUtils
     *
     * @param spName SharedPreferences文件名
     * @return SPUtils
     */
    public static SPUtils getByName(final String spName) {
        return getInstance(spName, MODE_PRIVATE);
    }

    /**
     * 获取指定SharedPreferences文件名的SPUtils
     *
     * @param spName SharedPreferences文件名
     * @param mode   SharedPreferences操作模式
     * @return SPUtils
     */
    public static SPUtils getInstance(String spName, final int mode) {
        // Null, empty and whitespace-only names all map to "spUtils" before the lookup.
        if (isBlank(spName)) {
            spName = "spUtils";
        }
        Map<String, SPUtils> instances = SPUtils.instances;
        // The first lookup takes no lock. On a miss the lock is taken and the map is checked
        // again, so callers racing on a new name put only one instance.
        SPUtils spUtils = instances.get(spName);
        if (spUtils == null) {
            synchronized (SPUtils.class) {
                spUtils = instances.get(spName);
                if (spUtils == null) {
                    // The mode is used only here. A later request for the same name with another
                    // mode gets this instance unchanged.
                    spUtils = new SPUtils(spName, mode);
                    instances.put(spName, spUtils);
                }
            }
        }
        return spUtils;
    }

    public static SPUtils getHook() {
        return getByName("Hook");
    }

    /**
     * Returns true for null, "" and whitespace-only text, as judged by Character.isWhitespace. For
     * example, " \t" gives true and " a " gives false.
     */
    public static boolean isBlank(final String s) {
        if (s == null) return true;
        int len = s.length();
        for (int i = 0; i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * SharedPreferences中写入String类型value
     *
     * @param key   键
     * @param value 值
     */
    public void putString(@NonNull final String key, final String value) {
        putString(key, value, false);
    }


    /**
     * SharedPreferences中写入String类型value
     *
     * @param key      键
     * @param value    值
     * @param isCommit True to commit, false to apply
     */
    public void putString(@NonNull final String key, final String value, final boolean isCommit) {
        // commit writes synchronously and its boolean result is dropped. apply updates memory at
        // once and writes to disk later. Each call opens its own editor, so two puts are two
        // independent writes; the same holds for every put, remove and clear below.
        if (isCommit) {
            prefs.edit().putString(key, value).commit();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    /**
     * SharedPreferences中写入StringSet类型value
     *
     * @param key   键
     * @param value 值
     */
    public void putStringSet(@NonNull final String key, final Set<String> value) {
        putStringSet(key, value, false);
    }

    /**
     * SharedPreferences中写入StringSet类型value
     *
     * @param key      键
     * @param value    值
     * @param isCommit True to commit, false to apply
     */
    public void putStringSet(@NonNull final String key, final Set<String> value, final boolean isCommit) {
        if (isCommit) {
            prefs.edit().putStringSet(key, value).commit();
        } else {
            prefs.edit().putStringSet(key, value).apply();
        }
    }

    /**
     * SharedPreferences中写入int类型value
     *
     * @param key   键
     * @param value 值
     */
    public void putInt(@NonNull final String key, final int value) {
        putInt(key, value, false);
    }

    /**
     * SharedPreferences中写入int类型value
     *
     * @param key      键
     * @param value    值
     * @param isCommit True to commit, false to apply
     */
    public void putInt(@NonNull final String key, final int value, final boolean isCommit) {
        if (isCommit) {
            prefs.edit().putInt(key, value).commit();
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }

    /**
     * SharedPreferences中写入long类型value
     *
     * @param key   键
     * @param value 值
     */
    public void putLong(@NonNull final String key, final long value) {
        putLong(key, value, false);
    }

    /**
     * SharedPreferences中写入long类型value
     *
     * @param key      键
     * @param value    值
     * @param isCommit True to commit, false to apply
     */
    public void putLong(@NonNull final String key, final long value, final boolean isCommit) {
        if (isCommit) {
            prefs.edit().putLong(key, value).commit();
        } else {
            prefs.edit().putLong(key, value).apply();
        }
    }

    /**
     * SharedPreferences中写入float类型value
     *
     * @param key   键
     * @param value 值
     */
    public void putFloat(@NonNull final String key, final float value) {
        putFloat(key, value, false);
    }

    /**
     * SharedPreferences中写入float类型value
     *
     * @param key      键
     * @param value    值
     * @param isCommit True to commit, false to apply
     */
    public void putFloat(@NonNull final String key, final float value, final boolean isCommit) {
        if (isCommit) {
            prefs.edit().putFloat(key, value).commit();
        } else {
            prefs.edit().putFloat(key, value).apply();
        }
    }

    /**
     * SharedPreferences中写入boolean类型value
     *
     * @param key   键
     * @param value 值
     */
    public void putBoolean(@NonNull final String key, final boolean value) {
        putBoolean(key, value, false);
    }

    /**
     * SharedPreferences中写入boolean类型value
     *
     * @param key      键
     * @param value    值
     * @param isCommit True to commit, false to apply
     */
    public void putBoolean(@NonNull final String key, final boolean value, final boolean isCommit) {
        if (isCommit) {
            prefs.edit().putBoolean(key, value).commit();
        } else {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * SharedPreferences中移除该key
     *
     * @param key 键
     */
    public void remove(@NonNull final String key) {
        remove(key, false);
    }


    /**
     * SharedPreferences中移除该key
     *
     * @param key      键
     * @param isCommit True to commit, false to apply
     */
    public void remove(@NonNull final String key, final boolean isCommit) {
        if (isCommit) {
            prefs.edit().remove(key).commit();
        } else {
            prefs.edit().remove(key).apply();
        }
    }

    /**
     * SharedPreferences中是否存在该key
     *
     * @param key 键
     * @return {@code true}: 存在<br>{@code false}: 不存在
     */
    public boolean contains(@NonNull final String key) {
        return prefs.contains(key);
    }

    /**
     * SharedPreferences中获取所有键值对
     *
     * @return Map对象
     */
    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * SharedPreferences中获取String类型value
     *
     * @param key 键
     * @return 存在返回相应值，不存在返回默认值""
     */
    public String getString(@NonNull final String key) {
        // A missing key gives "", not null.
        return getString(key, "");
    }

    /**
     * SharedPreferences中获取String类型value
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回相应值，不存在返回默认值defaultValue
     */
    public String getString(@NonNull final String key, final String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * SharedPreferences中获取StringSet类型value
     *
     * @param key 键
     * @return 存在返回相应值，不存在返回空集合
     */
    public Set<String> getStringSet(@NonNull final String key) {
        return getStringSet(key, Collections.<String>emptySet());
    }

    /**
     * SharedPreferences中获取StringSet类型value
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回相应值，不存在返回默认值defaultValue
     */
    public Set<String> getStringSet(@NonNull final String key, final Set<String> defaultValue) {
        return prefs.getStringSet(key, defaultValue);
    }

    /**
     * SharedPreferences中获取int类型value
     *
     * @param key 键
     * @return 存在返回相应值，不存在返回默认值-1
     */
    public int getInt(@NonNull final String key) {
        // A stored -1 and a missing key both return -1. Use contains to tell them apart. getLong
        // and getFloat behave the same way.
        return getInt(key, -1);
    }

    /**
     * SharedPreferences中获取int类型value
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回相应值，不存在返回默认值defaultValue
     */
    public int getInt(@NonNull final String key, final int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    /**
     * SharedPreferences中获取long类型value
     *
     * @param key 键
     * @return 存在返回相应值，不存在返回默认值-1
     */
    public long getLong(@NonNull final String key) {
        return getLong(key, -1L);
    }

    /**
     * SharedPreferences中获取long类型value
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回相应值，不存在返回默认值defaultValue
     */
    public long getLong(@NonNull final String key, final long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /**
     * SharedPreferences中获取float类型value
     *
     * @param key 键
     * @return 存在返回相应值，不存在返回默认值-1
     */
    public float getFloat(@NonNull final String key) {
        return getFloat(key, -1f);
    }

    /**
     * SharedPreferences中获取float类型value
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回相应值，不存在返回默认值defaultValue
     */
    public float getFloat(@NonNull final String key, final float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    /**
     * SharedPreferences中获取boolean类型value
     *
     * @param key 键
     * @return 存在返回相应值，不存在返回默认值false
     */
    public boolean getBoolean(@NonNull final String key) {
        return getBoolean(key, false);
    }

    /**
     * SharedPreferences中获取boolean类型value
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回相应值，不存在返回默认值defaultValue
     */
    public boolean getBoolean(@NonNull final String key, final boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * SharedPreferences中写入double类型value
     *
     * @param key   键
     * @param value 值
     */
    public void putDouble(@NonNull final String key, final double value) {
        putDouble(key, value, false);
    }

    /**
     * SharedPreferences中写入double类型value
     *
     * @param key      键
     * @param value    值
     * @param isCommit True to commit, false to apply
     */
    public void putDouble(@NonNull final String key, final double value, final boolean isCommit) {
        // Doubles are kept as text, for example 1.5 as "1.5". Read this key back with getDouble or
        // getString; SharedPreferences' typed getters such as getFloat throw ClassCastException on
        // a string entry.
        if (isCommit) {
            prefs.edit().putString(key, String.valueOf(value)).commit();
        } else {
            prefs.edit().putString(key, String.valueOf(value)).apply();
        }
    }

    /**
     * SharedPreferences中获取double类型value
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回相应值，不存在返回默认值defaultValue，解析失败返回0.0
     */
    public double getDouble(@NonNull final String key, final String defaultValue) {
        // The default is parsed like a stored value, so "2.5" gives 2.5 when the key is absent.
        // The read sits outside the try, so a non-string entry under this key throws
        // ClassCastException. Text that does not parse, including a null default with no entry,
        // gives 0.0 rather than the default.
        String _string = prefs.getString(key, defaultValue);
        double result;
        try {
            result = Double.valueOf(_string);
        } catch (Exception e) {
            result = 0.0;
        }
        return result;
    }

    /**
     * SharedPreferences中清除所有数据
     */
    public void clear() {
        clear(false);
    }

    /**
     * SharedPreferences中清除所有数据
     *
     * @param isCommit True to commit, false to apply
     */
    public void clear(final boolean isCommit) {
        // Removes every key in this file only. Files under other names keep their data.
        if (isCommit) {
            prefs.edit().clear().commit();
        } else {
            prefs.edit().clear().apply();
        }
    }
}
