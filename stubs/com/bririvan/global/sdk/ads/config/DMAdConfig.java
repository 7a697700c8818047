// Stand-in for the bririvan (Domob-style) ad SDK public API: DMAdConfig, a rewarded-video request (placement id and reward time in seconds).
package com.bririvan.global.sdk.ads.config;

public class DMAdConfig {
    private String codeId = "";
    private int rewardTime = 30;

    public String getCodeId() {
        return codeId;
    }

    public DMAdConfig setCodeId(String codeId) {
        this.codeId = codeId == null ? "" : codeId;
        return this;
    }

    public DMAdConfig setRewardTime(int rewardTime) {
        this.rewardTime = rewardTime;
        return this;
    }
}
