// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: OmVerificationParams, the Open Measurement verification an ad asks for.
package com.bririvan.global.sdk.c0;

public class OmVerificationParams {
    private final String vendorKey;
    private final String scriptUrl;
    private final String parameters;

    public OmVerificationParams(String vendorKey, String scriptUrl, String parameters) {
        this.vendorKey = vendorKey;
        this.scriptUrl = scriptUrl;
        this.parameters = parameters;
    }

    public String getScriptUrl() {
        return scriptUrl;
    }

    public String getParameters() {
        return parameters;
    }

    @Override
    public String toString() {
        return "OmVerificationParams{vendorKey=" + vendorKey + ", scriptUrl=" + scriptUrl + ", parameters=" + parameters + "}";
    }
}
