// Stand-in for the Google Mobile Ads mediation API (play-services-ads-api is not served): MediationConfiguration, the server parameters of one mediation line.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;

public class MediationConfiguration {
    private final Bundle serverParameters;

    public MediationConfiguration(Bundle serverParameters) {
        this.serverParameters = serverParameters;
    }

    public Bundle getServerParameters() {
        return serverParameters;
    }
}
