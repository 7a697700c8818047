// Stand-in for the torvolia (TopOn-style) ad SDK: AdError, the error a load or a show reports.
package com.torvolia.core.api;

public class AdError {
    public static final String NO_FILL = "4001";
    public static final String NOT_INITIALISED = "4002";
    public static final String NOT_READY = "4003";

    private final String code;
    private final String desc;
    private final String placementId;

    public AdError(String code, String desc, String placementId) {
        this.code = code;
        this.desc = desc;
        this.placementId = placementId;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullErrorInfo() {
        return "code[ " + code + " ], desc[ " + desc + " ], placementId[ " + placementId + " ]";
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
