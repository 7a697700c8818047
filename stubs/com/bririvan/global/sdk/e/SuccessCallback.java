// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: SuccessCallback, told when an action took place.
package com.bririvan.global.sdk.e;

public interface SuccessCallback {
    void onSuccess();
}
