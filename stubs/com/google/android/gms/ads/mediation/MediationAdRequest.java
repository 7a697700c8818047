// Stand-in for the Google Mobile Ads mediation API (play-services-ads-api is not served): MediationAdRequest, the request facts handed to a banner adapter.
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
