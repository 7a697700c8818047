/*
 * Sends JSON POST requests over HttpURLConnection and reports each outcome as a Result holding a
 * code and response text. request blocks the calling thread. RequestThread runs request on its own
 * thread and passes the Result to an OnResponseListener unless it was cancelled first.
 * saasConnectRequest builds the UrlSign, starts that thread and returns it so the caller can
 * cancel it.
 */
package com.nortetec.commonplaysdk;

import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.http.SSRFCheckUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SWHttp {

    private static final String TAG = "SWHttp";

    public static final int ERROR_EXCEPTION = -100;

    /**
     * Outcome of one request: result is 0 for HTTP 200, the HTTP status for any other response, or
     * ERROR_EXCEPTION when an exception was thrown, and content is the matching body or the
     * exception text.
     */
    public static class Result {
        public int result = 0;
        public String content = "";
    }

    /**
     * Reads line by line and joins the lines with no separator, so a body with the two lines a and
     * b comes back as ab. On a read error it returns what was read so far. The finally block
     * closes the reader chain and the stream.
     */
    private static String responseToString(InputStream is) {

        InputStreamReader inputStreamReader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        StringBuilder response = new StringBuilder();
        String line;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                inputStreamReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response.toString();
    }

    /**
     * Returns null, without any network call, when urlSign is null or its URL fails
     * SSRFCheckUtil.checkValidUrl; otherwise it returns a Result.
     */
    public static Result request(UrlSign urlSign, int timeout) {
        if (urlSign == null || !SSRFCheckUtil.checkValidUrl(urlSign.getUrl())) {
            return null;
        }
        Result res = new Result();
        try {

            URL url = new URL(urlSign.getUrl());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Redirects are not followed, so a 3xx answer becomes a non-zero result code instead
            // of the redirected body.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("POST");
            // The same timeout, in milliseconds, bounds both connecting and reading.
            connection.setReadTimeout(timeout);
            connection.setConnectTimeout(timeout);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");

            if (!TextUtils.isEmpty(urlSign.getAccessToken())) {
                connection.setRequestProperty("MCI-ACCESS-TOKEN", urlSign.getAccessToken());
            }
            connection.setRequestProperty("accept", "application/json");

            String body = urlSign.getBody();
            // A null or blank body sends nothing. Otherwise Content-Length comes from the same
            // byte array that is written, so the two agree.
            if (body != null && !"".equals(body.trim())) {
                byte[] writeBytes = body.getBytes();
                connection.setRequestProperty("Content-Length", String.valueOf(writeBytes.length));
                OutputStream os = connection.getOutputStream();
                os.write(writeBytes);
                os.flush();
                os.close();
            }

            int responseCode = connection.getResponseCode();
            if (HttpURLConnection.HTTP_OK == responseCode) {
                res.result = 0;
                res.content = responseToString(connection.getInputStream());
            } else {
                res.result = responseCode;
                InputStream errorStream = connection.getErrorStream();
                res.content = errorStream == null ? "" : responseToString(errorStream);
            }

        } catch (Exception e) {
            e.printStackTrace();
            res.result = ERROR_EXCEPTION;
            res.content = e.toString();
            SWLog.e(TAG, "request, failed:(" + res.result + "), " + res.content);
        }
        return res;
    }


    public interface OnResponseListener {
        void onResponse(int result, String body);
    }

    public static class RequestThread extends Thread {
        private final byte[] lock = new byte[0];
        private final UrlSign urlSign;
        private final OnResponseListener listener;
        private final int timeout;
        private boolean isCancel = false;

        public RequestThread(UrlSign url, int timeout, OnResponseListener listener) {
            this.urlSign = url;
            this.listener = listener;
            this.timeout = timeout;
        }

        public void cancel() {
            synchronized (lock) {
                isCancel = true;
            }
        }

        @Override
        public void run() {
            // The blocking request runs outside the lock, so cancel never waits on the network.
            Result res = request(urlSign, timeout);
            synchronized (lock) {
                // The flag is checked under the same lock that cancel takes, so once cancel
                // returns the listener is not called. A null Result from request also never
                // reaches the listener.
                if (isCancel || res == null) {
                    return;
                }
                if (listener != null) {
                    listener.onResponse(res.result, res.content);
                }
            }
        }
    }

    public static RequestThread saasConnectRequest(String url, String content, int timeout, OnResponseListener listener) {
        // Without a listener, no thread is started and null is returned.
        if (listener == null) {
            return null;
        }

        // No access token is set here, so the request goes out without the MCI-ACCESS-TOKEN
        // header.
        UrlSign urlSign = new UrlSign();
        urlSign.setUrl(url);
        urlSign.setBody(content);

        RequestThread requestThread = new RequestThread(urlSign, timeout, listener);
        requestThread.start();
        return requestThread;
    }
}
