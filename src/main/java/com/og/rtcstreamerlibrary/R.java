package com.og.rtcstreamerlibrary;

public final class R {
    private R() {}
}
