// Stand-in for AppsFlyer's optional licence-verification add-on (com.appsflyer.lvl, not served): like a licence server that cannot be reached, it always refuses.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {
    }

    /** What the AppsFlyer SDK hears back from a licence check. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    /**
     * Fails at once, ignoring nonce and context; the real add-on asks Google Play's licensing
     * service before answering.
     */
    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("Licence verification is not available"));
    }
}
