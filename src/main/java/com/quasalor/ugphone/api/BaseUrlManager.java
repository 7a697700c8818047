package com.quasalor.ugphone.api;

/**
 * Thin accessors over the constants in UrlConfig, so callers never read UrlConfig directly.
 */
public class BaseUrlManager {

    public static String getWebUrl() {
        return UrlConfig.webUrl;
    }

    public static String getSiteUrl() {
        return UrlConfig.homeUrl;
    }

    public static String getApiUrl() {
        return UrlConfig.apiUrl;
    }

}
