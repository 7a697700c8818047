// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: HttpResponseBody, the body of a response.
package com.bririvan.global.sdk.http;

import java.io.InputStream;

import okhttp3.ResponseBody;

public final class HttpResponseBody {
    private final ResponseBody body;

    HttpResponseBody(ResponseBody body) {
        this.body = body;
    }

    public InputStream content() {
        return body.byteStream();
    }
}
