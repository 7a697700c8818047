package com.nortetec.base.http;

/**
 * Result of HttpUtils.download: the downloaded bytes under the file name, or why it failed.
 */
public interface IHttp {
    void onGameScreenshots(String fileName, byte[] data);

    void onGameScreenshotsFail(String msg);
}
