/*
 * Receives the outcome of HttpHandler.post: the response body on success, or an exception on
 * failure.
 */
package com.og.rtcstreamerlibrary;

// 可选的回调接口（如果需要在外部处理响应）
public interface HttpCallback {
    void onSuccess(String response);
    void onFailure(Exception e);
}
