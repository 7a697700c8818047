/*
 * Holds the outcome of one request: a success carries the parsed result and the raw network
 * response, and a failure carries only an error. The constructors are private, so instances come
 * only from success and failure, and the error is null for every success.
 */
package com.torvolia.expressad.foundation.on.network;

import com.torvolia.expressad.foundation.net.network.core.NetworkResponse;
import com.torvolia.expressad.foundation.net.network.error.RequestError;

public final class Response2<T> {
    public T result;

    public NetworkResponse networkResponse;

    public RequestError error;

    private boolean isSuccess() {
        return error == null;
    }

    public static <T> Response2<T> success(T result, NetworkResponse networkResponse) {
        return new Response2<>(result, networkResponse);
    }

    public static <T> Response2<T> failure(RequestError error) {
        return new Response2<>(error);
    }

    private Response2(T result, NetworkResponse networkResponse) {
        this.result = result;
        this.networkResponse = networkResponse;
    }

    private Response2(RequestError error) {
        this.error = error;
    }
}
