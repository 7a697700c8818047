// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: HttpResponse, the response to an HttpRequest.
package com.bririvan.global.sdk.http;

import okhttp3.Response;

public final class HttpResponse {
    private final Response response;

    HttpResponse(Response response) {
        this.response = response;
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public int code() {
        return response.code();
    }

    public HttpResponseBody body() {
        return response.body() == null ? null : new HttpResponseBody(response.body());
    }
}
