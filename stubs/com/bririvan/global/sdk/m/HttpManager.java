// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: HttpManager, the SDK's shared HTTP client holder.
package com.bririvan.global.sdk.m;

import com.bririvan.global.sdk.net.HttpClient;

public final class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public HttpClient getClient() {
        return HttpClient.getInstance();
    }
}
