/*
 * Receiver for the events a request passes through on its way to a result: start, network start,
 * progress, retry, response or error, cancel and finish.
 */
package com.torvolia.expressad.foundation.on.network;

import com.torvolia.expressad.foundation.net.network.error.RequestError;

public interface RequestCallback {

    void onCanceled(Request2<?> request);

    void onStarted(Request2<?> request);

    void onFinished(Request2<?> request);

    void onProgress(Request2<?> request, long total, long current);

    void onResponse(Request2<?> request, Response2<?> response);

    void onError(Request2<?> request, RequestError reason);

    void onNetworkStart(Request2<?> request);

    void onRetry(Request2<?> request);
}
