// Stand-in for the torvolia (TopOn-style) ad SDK: TUAdInfo, the facts of one ad handed to the listeners.
package com.torvolia.core.api;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TUAdInfo {
    private final String placementId;
    private final Map<String, Object> localExtra = new HashMap<>();

    public TUAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    /** The local extra the app set on the ad object that showed this ad (e.g. its reward key). */
    public Map<String, Object> getLocalExtra() {
        return Collections.unmodifiableMap(localExtra);
    }

    void putLocalExtra(Map<String, Object> extra) {
        if (extra != null) {
            localExtra.putAll(extra);
        }
    }

    @Override
    public String toString() {
        return "TUAdInfo{placementId=" + placementId + ", localExtra=" + localExtra + "}";
    }
}
