// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: HttpCallback, the result of an enqueued call.
package com.bririvan.global.sdk.http;

import java.io.IOException;

public interface HttpCallback {
    void onResponse(HttpCall call, HttpResponse response);

    void onFailure(HttpCall call, IOException e);
}
