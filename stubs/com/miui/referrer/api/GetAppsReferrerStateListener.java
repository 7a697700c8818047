// Stand-in for the Xiaomi GetApps install-referrer API (not served), which the AppsFlyer SDK names: only the listener type it implements; with no client class present the SDK skips that referrer.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
