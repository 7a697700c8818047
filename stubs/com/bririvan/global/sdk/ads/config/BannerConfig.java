// Stand-in for the bririvan (Domob-style) ad SDK public API: BannerConfig, a banner request (placement id and view size in pixels).
package com.bririvan.global.sdk.ads.config;

import com.bririvan.global.sdk.ads.bean.BannerSize;

public class BannerConfig {
    private String codeId = "";
    private BannerSize viewSize = BannerSize.W_320_H_50;

    public String getCodeId() {
        return codeId;
    }

    public BannerConfig setCodeId(String codeId) {
        this.codeId = codeId == null ? "" : codeId;
        return this;
    }

    public BannerSize getViewSize() {
        return viewSize;
    }

    public BannerConfig setViewSize(BannerSize viewSize) {
        if (viewSize != null) {
            this.viewSize = viewSize;
        }
        return this;
    }
}
