/*
 * Keeps one RtcStreamer. Init creates it only when none exists. Release, which needs a prior Init,
 * frees it, clears the field and then runs the optional callback.
 */
package com.og.rtcstreamerlibrary;

import android.content.Context;

public class RtcBase {
    public RtcStreamer rtcStreamer = null;
    public void Init(Context context) {
        if(rtcStreamer != null) {
            return;
        }
        rtcStreamer = new RtcStreamer(context);
    }
    public void Release(Runnable runnable) {
        rtcStreamer.release();
        rtcStreamer = null;
        if(runnable != null) {
            runnable.run();
        }
    }
}
