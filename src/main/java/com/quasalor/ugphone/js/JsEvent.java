/*
 * Gson model of an event sent from JavaScript: an event type name plus a map of named values.
 */
package com.quasalor.ugphone.js;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class JsEvent {

    @SerializedName("eventType")
    private String eventType;

    @SerializedName("eventValues")
    private Map<String,Object> eventValues;

    public String getEventType() {
        return eventType;
    }

    public Map<String, Object> getEventValues() {
        // Hands back a new empty map when the JSON had no eventValues, so callers can read without
        // a null check; entries put into that empty map are not kept.
        return eventValues == null ? new HashMap<>() : eventValues;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setEventValues(Map<String, Object> eventValues) {
        this.eventValues = eventValues;
    }
}
