// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: HttpRequest, one HTTP request (over the served OkHttp).
package com.bririvan.global.sdk.http;

import okhttp3.Request;

public final class HttpRequest {
    final Request request;

    private HttpRequest(Request request) {
        this.request = request;
    }

    public String url() {
        return request.url().toString();
    }

    public static final class HttpRequestBuilder {
        private final Request.Builder builder = new Request.Builder();

        public HttpRequestBuilder url(String url) {
            builder.url(url);
            return this;
        }

        public HttpRequestBuilder addHeader(String name, String value) {
            builder.addHeader(name, value == null ? "" : value);
            return this;
        }

        public HttpRequestBuilder removeHeader(String name) {
            builder.removeHeader(name);
            return this;
        }

        public HttpRequestBuilder get() {
            builder.get();
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(builder.build());
        }
    }
}
