/*
 * Base implementation of the request lifecycle that records the start time when onStart runs and
 * leaves every other hook empty, so subclasses override only the hooks they need. onComplete and
 * onRetry are final and cannot be overridden.
 */
package com.torvolia.expressad.foundation.on.network;

import com.torvolia.expressad.foundation.net.network.error.RequestError;
import com.torvolia.expressad.foundation.tools.RequestStatistics;

public class BaseRequest<T> implements RequestLifecycle<T> {

    public String tag = "";

    public String url = "";

    public int retryCount = 0;

    /**
     * Milliseconds since the epoch, captured by onStart; stays 0 until onStart has been called.
     */
    private long startTime;

    private static void initStatistics() {
        new RequestStatistics();
    }

    private static void initDefaults() {

    }

    private static void clearDefaults() {

    }

    @Override
    public void onStart() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onProgress(long totalBytes, long downloadedBytes) {

    }

    @Override
    public void onResponse(Response2<T> response) {

    }

    @Override
    public void onError(RequestError error) {

    }

    @Override
    public final void onRetry() {

    }

    private void setTag(String tag) {
        this.tag = tag;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    private void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
