// Stand-in for the bririvan (Domob-style) ad SDK public API: DMTemplateAd, a loaded ad (banner view or rewarded video) and its events.
package com.bririvan.global.sdk.ads.interfaces.template;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public interface DMTemplateAd {
    interface AdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();
    }

    interface RewardAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onRewardArrived(boolean isRewardValid, Bundle extras);

        void onVideoError();
    }

    double getBidPrice();

    /** Accepts the ad at the given winning price; it is the price the ad's tracking then reports. */
    void biddingSuccess(double price);

    void setTemplateAdListener(AdListener listener);

    void setRewardAdListener(RewardAdListener listener);

    /** The banner's view; null for a rewarded video. */
    View getTemplateView();

    void showRewardVideoAd(Activity activity);

    void destroy();
}
