package com.baidu.armvm.av;

/**
 * What the SDK-side capture reports to the stream: the encoded frames (type 199 or 212 for video,
 * 211 for audio, with the frame kind as subtype), its log lines, errors, and a permission it needs
 * before it can start.
 */
public interface IAVcallback {
    void log(String log);

    void log(Exception e, String msg);

    /**
     * data is a separate array for each packet; what subType means depends on type, as listed on
     * AVUtils.
     */
    void sendAVData(int type, int subType, byte[] data);

    void onErr(String msg);

    void onRequestPermission(String permission);
}
