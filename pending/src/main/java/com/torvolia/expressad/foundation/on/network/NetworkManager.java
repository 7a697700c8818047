/*
 * Keeps one process-wide instance holding a RequestPool and a RequestQueue built around that pool.
 * init creates both from the application context if no instance exists yet. addRequest and
 * getRequestQueue create any missing piece on demand, using the core manager's context for the
 * pool, so they work whether or not init ran first.
 */
package com.torvolia.expressad.foundation.on.network;

import android.content.Context;

import com.torvolia.core.common.manager.CoreManager;
import com.torvolia.expressad.foundation.net.network.queue.RequestQueue;

public final class NetworkManager {
    private static NetworkManager instance;
    private RequestPool networkQueue;
    private RequestQueue requestQueue;

    private NetworkManager() {
    }

    private static RequestPool getNetworkQueue() {
        // When an instance exists, its pool is reused, or created once and cached on it; otherwise
        // a new instance is made before the pool is created.
        if (instance != null) {
            if (instance.networkQueue != null) {
                return instance.networkQueue;
            } else {
                instance.networkQueue = new RequestPool(CoreManager.getInstance().getContext());
                return instance.networkQueue;
            }
        }
        instance = new NetworkManager();
        if (instance.networkQueue == null) {
            instance.networkQueue = new RequestPool(CoreManager.getInstance().getContext());
        }
        return instance.networkQueue;
    }

    /**
     * Stops the queue and clears it, so a later getRequestQueue builds a fresh one around the
     * existing pool.
     */
    private static void release() {
        if (instance != null) {
            if (instance.requestQueue != null) {
                instance.requestQueue.stop();
                instance.requestQueue = null;
            }
        }
    }


    public static void init(Context context) {
        if (instance == null) {
            instance = new NetworkManager();
            instance.networkQueue = new RequestPool(context.getApplicationContext());
            instance.requestQueue = new RequestQueue(getNetworkQueue());
        }
    }

    public static void addRequest(final Request2 request) {
        getNetworkQueue().add(request);
    }

    public static RequestQueue getRequestQueue() {
        if (instance != null) {
            if (instance.requestQueue != null) {
                return instance.requestQueue;
            } else {
                instance.requestQueue = new RequestQueue(getNetworkQueue());
                return instance.requestQueue;
            }
        }
        instance = new NetworkManager();
        if (instance.requestQueue == null) {
            instance.requestQueue = new RequestQueue(getNetworkQueue());
        }
        return instance.requestQueue;
    }
}
