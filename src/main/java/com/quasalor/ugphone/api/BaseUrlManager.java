package com.quasalor.ugphone.api;

/**
 * Thin accessors over the constants in UrlConfig, so callers never read UrlConfig directly.
 * The system properties {@code ugphone.apiUrl} and {@code ugphone.siteUrl} override the API and
 * site hosts at run time (the start command and the tests point them at the backend stand-in).
 */
public class BaseUrlManager {

    public static String getWebUrl() {
        return System.getProperty("ugphone.siteUrl", UrlConfig.webUrl);
    }

    public static String getSiteUrl() {
        return System.getProperty("ugphone.siteUrl", UrlConfig.homeUrl);
    }

    public static String getApiUrl() {
        return System.getProperty("ugphone.apiUrl", UrlConfig.apiUrl);
    }

}
