/*
 * Per-request hooks covering preparation, start, progress, retry, a typed response or an error,
 * and completion.
 */
package com.torvolia.expressad.foundation.on.network;

import com.torvolia.expressad.foundation.net.network.error.RequestError;

public interface RequestLifecycle<T> {

    void onStart();

    void onComplete();

    void onFinish();

    void onPrepare();

    void onProgress(long totalBytes, long downloadedBytes);

    void onResponse(Response2<T> response);

    void onError(RequestError error);

    void onRetry();
}
