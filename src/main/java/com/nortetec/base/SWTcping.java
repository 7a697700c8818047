package com.nortetec.base;

/**
 * TCP reachability probe run by the engine library: it opens count TCP connections to host:port
 * and returns one line per try with the connect time, or an empty string when the host could not
 * be resolved.
 */
public class SWTcping {
    public static native String nativeTcping(String host, int port, int count);
}
