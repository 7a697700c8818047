// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: ThirdPartyReporter, tells the winning bidder its ad was billed (its billing URL).
package com.bririvan.global.sdk.g;

import com.bririvan.global.sdk.n.SdkLogger;

public final class ThirdPartyReporter {
    private ThirdPartyReporter() {
    }

    public static void reportBilling(double price, String billingUrl, String logPrefix) {
        SdkLogger.info(logPrefix + " billing at " + price);
        TrackingReporter.report(billingUrl, price);
    }
}
