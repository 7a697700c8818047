// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: ResponseStateStore, per ad response whether its show and its click were already reported.
package com.bririvan.global.sdk.b;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ResponseStateStore {
    public static Map<String, Boolean> showStates = new ConcurrentHashMap<>();
    public static Map<String, Boolean> clickStates = new ConcurrentHashMap<>();

    private ResponseStateStore() {
    }

    /** Registers a response that is about to be shown: neither show nor click reported yet. */
    public static void open(String responseId) {
        showStates.put(responseId, Boolean.FALSE);
        clickStates.put(responseId, Boolean.FALSE);
    }
}
