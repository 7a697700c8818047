/*
 * Runs a single request on the calling thread. It reports the start and stops early if the request
 * is already canceled. Otherwise it fetches the raw response through a BasicNetwork over the
 * chosen HTTP stack, parses it with the request, and reports either the parsed response or an
 * error to the callback. The same callback is handed to BasicNetwork, so it also receives any
 * events that class raises during the fetch.
 */
package com.torvolia.expressad.foundation.on.network;

import android.os.Process;

import com.torvolia.expressad.foundation.net.network.core.BasicNetwork;
import com.torvolia.expressad.foundation.net.network.core.NetworkResponse;
import com.torvolia.expressad.foundation.net.network.error.RequestError;
import com.torvolia.expressad.foundation.net.network.stack.DefaultHttpStack;
import com.torvolia.expressad.foundation.net.network.stack.HttpStack;

import javax.net.ssl.SSLSocketFactory;

public class RequestDispatcher {
    private static final String TAG = "mo";
    private RequestCallback callback;
    private Network2 network;
    private HttpStack httpStack;

    public RequestDispatcher(SSLSocketFactory sslSocketFactory, final RequestCallback callback) {
        this.httpStack = new DefaultHttpStack(sslSocketFactory, null);
        this.network = new BasicNetwork(this.httpStack, callback);
        this.callback = callback;
    }

    /**
     * A null stack falls back to the default stack built from the SSL socket factory, as in the
     * two-argument constructor.
     */
    public RequestDispatcher(SSLSocketFactory sslSocketFactory, final RequestCallback callback, HttpStack hackHttpStack) {
        if (hackHttpStack == null) {
            this.httpStack = new DefaultHttpStack(sslSocketFactory, null);
        } else {
            this.httpStack = hackHttpStack;
        }
        this.network = new BasicNetwork(this.httpStack, callback);
        this.callback = callback;

    }

    private void doRequest(Request2 request) {
        try {
            callback.onStarted(request);
            if (request.isCanceled()) {
                request.finish();
                callback.onCanceled(request);
                callback.onFinished(request);
                return;
            }
            callback.onNetworkStart(request);
            NetworkResponse networkResponse = network.performRequest(request);
            Response2<?> rt = request.parseNetworkResponse(networkResponse);
            callback.onResponse(request, rt);

        } catch (RequestError requestError) {
            callback.onError(request, Request2.parseNetworkError(requestError));
        } catch (Exception e) {
            e.getMessage();
            callback.onError(request, new RequestError(4, null));
        }
    }

    public final void execute(Request2 request) {

        // Lowers the calling thread to background priority, and the change stays on that thread
        // after this method returns.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
            callback.onStarted(request);
            // A request canceled before the network call is finished and reported as canceled,
            // then finished, with no network-start, response or error events.
            if (request.isCanceled()) {
                request.finish();
                callback.onCanceled(request);
                callback.onFinished(request);
                return;
            }
            callback.onNetworkStart(request);
            NetworkResponse networkResponse = network.performRequest(request);
            Response2<?> rt = request.parseNetworkResponse(networkResponse);
            callback.onResponse(request, rt);

        } catch (RequestError requestError) {
            // RequestErrors from the fetch or the parse pass through Request2.parseNetworkError
            // before reaching the callback.
            callback.onError(request, Request2.parseNetworkError(requestError));
        } catch (Exception e) {
            e.getMessage();
            // Any other exception is reported as a RequestError built with code 4 and a null
            // second argument.
            callback.onError(request, new RequestError(4, null));
        }

    }
}
