/*
 * Sends JSON POST requests to baseUrl plus a path using one OkHttpClient. A request runs either
 * asynchronously, with its result routed to an HttpCallback, or blocking, with the body returned.
 * An empty baseUrl turns every method into a no-op, so the handler can be built unconfigured.
 * Timeouts are 10 s to connect and 60 s for reads and writes.
 */
package com.og.rtcstreamerlibrary;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpHandler {

    private static final String TAG = "http_debug";
    private final String baseUrl;
    private final OkHttpClient client;

    public HttpHandler(String baseUrl) {
        this.baseUrl = baseUrl;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Cancels every queued and running call on this client's dispatcher; the callbacks of
     * cancelled async posts receive onFailure.
     */
    public void cancelAllRequests() {
        if (baseUrl.isEmpty()) return;
        client.dispatcher().cancelAll();
    }

    public void post(String path, String jsonContent, HttpCallback httpCallback) {
        if(baseUrl.isEmpty())return;
        String url = baseUrl + path;
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonContent);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // Elapsed time is measured from before enqueue, so it includes time spent waiting in the
        // dispatcher queue as well as the network round trip.
        long startTime = System.currentTimeMillis();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                long elapsed = System.currentTimeMillis() - startTime;
                Log.e(TAG, "POST " + path + " failed after " + elapsed + " ms: " + e.getMessage());
                if (httpCallback != null) {
                    httpCallback.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long elapsed = System.currentTimeMillis() - startTime;
                // The body is read before the status check, but only a 2xx response passes it on.
                // Any other code, for example 404, reaches onFailure as an IOException carrying
                // just the code. Both callbacks run on an OkHttp worker thread, not on the
                // caller's thread.
                String responseBody = response.body() != null ? response.body().string() : "";
                if (response.isSuccessful()) {
                    Log.d(TAG, path + " Response time: " + elapsed + " ms");
                    if (httpCallback != null) {
                        httpCallback.onSuccess(responseBody);
                    }
                } else {
                    Log.e(TAG, path + " Response time: " + response.code() + " after " + elapsed + " ms");
                    if (httpCallback != null) {
                        httpCallback.onFailure(new IOException("HTTP error code: " + response.code()));
                    }
                }
            }
        });
    }


    /**
     * Blocks the calling thread until a response arrives or a timeout expires. Returns an empty
     * string when baseUrl is empty and null when a 2xx response has no body, and throws
     * IOException for any other status. Try-with-resources closes the response in every case.
     */
    public String postBlocking(String path, String jsonContent) throws IOException {
        if(baseUrl.isEmpty()) return "";
        String url = baseUrl + path;
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonContent);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        long startTime = System.currentTimeMillis();
        try (Response response = client.newCall(request).execute()) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            Log.d(TAG, path + " Response time: " + elapsed + " ms");
            if (response.isSuccessful()) {
                return response.body() != null ? response.body().string() : null;
            } else {
                throw new IOException("Unexpected HTTP response code: " + response.code());
            }
        }
    }
}
