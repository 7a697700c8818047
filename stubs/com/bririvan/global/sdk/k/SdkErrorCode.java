// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: SdkErrorCode, the SDK's error codes.
package com.bririvan.global.sdk.k;

public final class SdkErrorCode {
    public static final int NOT_INITIALISED = 10001;
    public static final int NO_AD = 10002;
    public static final int RENDER_FAILED = 10003;
    public static final int ADAPTER_ERROR = 10004;

    private SdkErrorCode() {
    }

    public static int adapterError() {
        return ADAPTER_ERROR;
    }
}
