// Stand-in for the bririvan (Domob-style) ad SDK public API: DMRewardAdListener, the load and render results of a rewarded video.
package com.bririvan.global.sdk.ads.interfaces.ad;

import com.bririvan.global.sdk.ads.interfaces.template.DMTemplateAd;

public interface DMRewardAdListener {
    void onLoadFailed(int code, String message);

    void onLoadSuccess(DMTemplateAd ad);

    void onRenderFail(int code, String message);

    void onRenderSuccess(DMTemplateAd ad);
}
