// Stand-in for the torvolia (TopOn-style) ad SDK: TUAdInfo, the facts of one ad handed to the listeners.
package com.torvolia.core.api;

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
