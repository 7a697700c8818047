// Stand-in for the bririvan (Domob-style) ad SDK public API: DMLoadTemplateAdListener, the result of a banner load.
package com.bririvan.global.sdk.ads.interfaces.template;

public interface DMLoadTemplateAdListener {
    void onSuccess(DMTemplateAd ad);

    void onFailed(int code, String message);
}
