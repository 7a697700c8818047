/*
 * Implements the request callback by reposting each event to the Handler passed in, so request
 * notifications run on that handler's thread instead of the caller's. Started, progress, finished
 * and canceled events call the matching notify method on the request, while network-start and
 * retry post empty tasks. Responses and errors both go through DeliveryRunnable, which delivers
 * the outcome and then finishes the request.
 */
package com.torvolia.expressad.foundation.on.network;

import android.os.Handler;

import com.torvolia.expressad.foundation.net.network.error.RequestError;

import java.util.concurrent.Executor;

public class CallbackDispatcher implements RequestCallback {
    private final String TAG = CallbackDispatcher.class.getSimpleName();
    private final Executor executor;

    public CallbackDispatcher(final Handler handler) {
        // Wraps the handler so every event is queued with handler.post and runs later, in posting
        // order, on that handler's looper.
        executor = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    @Override
    public final void onStarted(final Request2<?> request) {
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    request.notifyStarted();
                }
            });
        }
    }

    @Override
    public final void onNetworkStart(final Request2<?> request) {
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    @Override
    public final void onProgress(final Request2<?> request, final long totalBytes, final long downloadedBytes) {
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    request.notifyProgress(totalBytes, downloadedBytes);
                }
            });
        }
    }

    @Override
    public final void onRetry(final Request2<?> request) {
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    @Override
    public final void onResponse(Request2<?> request, Response2<?> response) {
        if (executor != null) {
            executor.execute(new DeliveryRunnable(request, response));

        }
    }

    @Override
    public final void onError(Request2<?> request, RequestError error) {
        if (executor != null) {
            // Wraps the error in a failure response so errors and successes share the
            // DeliveryRunnable path, which then picks deliverError because the response's error
            // field is set.
            Response2<?> response = Response2.failure(error);
            executor.execute(new DeliveryRunnable(request, response));
        }
    }

    @Override
    public final void onFinished(final Request2<?> request) {
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    request.notifyFinished();
                }
            });
        }
    }

    @Override
    public final void onCanceled(final Request2<?> request) {
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    request.notifyCanceled();
                }
            });
        }
    }

    /**
     * Delivers one response on the handler thread, checking cancellation when the task runs rather
     * than when it was posted.
     */
    public final class DeliveryRunnable implements Runnable {
        private final Request2 request;

        private final Response2 response;

        public DeliveryRunnable(Request2 request, Response2 response) {
            this.request = request;
            this.response = response;
        }

        @Override
        public final void run() {
            // A request canceled while its task waited in the handler queue gets no result: it is
            // finished and notified as canceled instead.
            if (request.isCanceled()) {
                request.finish();
                request.notifyCanceled();
                return;
            }
            RequestError error = response.error;
            // A null error means the response came from Response2.success, so the result is
            // delivered; otherwise the error is.
            if (error == null) {
                request.deliverResponse(response);
            } else {
                request.deliverError(error);
            }
            request.finish();
            request.notifyFinished();
        }
    }
}
