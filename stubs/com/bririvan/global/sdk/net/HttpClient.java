// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: HttpClient, the SDK's HTTP client (the served OkHttp, 10 s timeouts).
package com.bririvan.global.sdk.net;

import com.bririvan.global.sdk.http.HttpCall;
import com.bririvan.global.sdk.http.HttpRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public HttpCall newCall(HttpRequest request) {
        return new HttpCall(client, request);
    }
}
