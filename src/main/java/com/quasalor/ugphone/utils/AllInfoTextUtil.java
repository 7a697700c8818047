/*
 * Parses the cached JSON through GsonTools on every call and keeps nothing, so a changed cache
 * shows on the next call. getAllInfoRes is another name for the same lookup.
 */
package com.quasalor.ugphone.utils;

import com.quasalor.ugphone.api.param.AllInfoRes;
import com.quasalor.ugphone.base.UserManager;

/**
 * The translated texts of the screens (AllInfoRes), as the main screen cached them from the
 * init-info answer (UserManager's cached user-info JSON).
 */
public final class AllInfoTextUtil {

    private AllInfoTextUtil() {
    }

    /** The cached texts, or null before the main screen has fetched them or when they do not parse. */
    public static AllInfoRes getAllInfo() {
        String json = UserManager.getInstance().getAllInfoRes();
        // Null or empty JSON returns null without parsing.
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GsonTools.fromJson2(json, AllInfoRes.class);
    }

    public static AllInfoRes getAllInfoRes() {
        return getAllInfo();
    }
}
