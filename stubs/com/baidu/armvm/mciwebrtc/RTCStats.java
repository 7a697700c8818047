// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), one statistics entry.
package com.baidu.armvm.mciwebrtc;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RTCStats {
    private final long timestampUs;
    private final String type;
    private final String id;
    private final Map<String, Object> members;

    public RTCStats(long timestampUs, String type, String id, Map<String, Object> members) {
        this.timestampUs = timestampUs;
        this.type = type;
        this.id = id;
        this.members = members;
    }

    public Map<String, Object> getMembers() {
        return members;
    }

    /**
     * The members as a JSON object, with "id", "type" and "timestamp".
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("id", id);
        object.put("type", type);
        object.put("timestamp", timestampUs);
        for (Map.Entry<String, Object> entry : members.entrySet()) {
            object.put(entry.getKey(), entry.getValue());
        }
        return object;
    }
}
