// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: OpenCallback, the result of a dialog or page the SDK opened.
package com.bririvan.global.sdk.e;

public interface OpenCallback {
    void onResult(int code, String message);
}
