// Stand-in for the Google Mobile Ads API (play-services-ads-api is not served): AdRequest, the request an ad load carries.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
