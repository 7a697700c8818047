/*
 * Holds static tables shared by all loggers: sLogTypes maps type ids 7 to 21 to tag names, and
 * sLogSwitchTypes holds the ids enabled by addLogSwitchTypes, with sSetLogTypes marking that a
 * non-empty list was given.
 */
package com.nortetec.base.log;

import android.text.TextUtils;

import java.util.HashMap;

public abstract class BaseLog implements ILog {

    private static final int HASH_MAP_CAPACITY = 15;

    // 各接口的log类型
    public static HashMap<Integer, String> sLogTypes = new HashMap<>(HASH_MAP_CAPACITY);
    public static HashMap<Integer, Boolean> sLogSwitchTypes = new HashMap<>(HASH_MAP_CAPACITY);

    static {
        sLogTypes.put(7, "NewPhoneParams");
        sLogTypes.put(8, "JoyStickRaw");
        sLogTypes.put(9, "RemoteControl");
        sLogTypes.put(10, "ForcePortrait");
        sLogTypes.put(11, "SendSensor");
        sLogTypes.put(12, "SendAV");
        sLogTypes.put(13, "CutYuv");
        sLogTypes.put(14, "NoOpsTimeOut");
        sLogTypes.put(15, "LoadSo");
        sLogTypes.put(16, "MouseRoller");
        sLogTypes.put(17, "TouchHandler");
        sLogTypes.put(18, "Network");
        sLogTypes.put(19, "GLSurfaceDirection");
        sLogTypes.put(20, "ScreenDirection");
        sLogTypes.put(21, "SoftDecode");
    }

    public static boolean sSetLogTypes = false;

    /**
     * 设置要打印log的类型
     * @param types string类型，逗号分隔，示例"1,3,7"
     */
    public static void addLogSwitchTypes(String types) {
        // Each call replaces the previous set. An empty or null string leaves it empty without
        // resetting sSetLogTypes. Entries that fail Integer.valueOf are printed and skipped, so
        // "1, 3,x" enables only 1.
        sLogSwitchTypes.clear();
        if (!TextUtils.isEmpty(types)) {
            sSetLogTypes = true;
            String[] typeList = types.split(",");
            for (String str : typeList) {
                try {
                    int type = Integer.valueOf(str);
                    sLogSwitchTypes.put(type, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
