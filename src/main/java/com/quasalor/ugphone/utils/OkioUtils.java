/*
 * Maps a relative url to a file under the app's cache directory, then reads or writes that file.
 * Each method builds the same path, getCacheDirPath plus url, so a file saved by saveToCache is
 * found again by the read methods. The read methods return null when the file is absent.
 * saveToCache copies a stream into the file through readAllBytes and an Okio sink.
 */
package com.quasalor.ugphone.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class OkioUtils {

    public static OkioUtils instance;

    /**
     * Lazily creates one shared instance. The lock is taken only while instance is null, and the
     * inner check stops two threads that both passed the outer one from each creating an instance.
     */
    public static OkioUtils getInstance() {
        if (instance == null) {
            synchronized (OkioUtils.class) {
                if (instance == null) {
                    instance = new OkioUtils();
                }
            }
        }
        return instance;
    }

    public static String TAG = OkioUtils.class.getSimpleName();

    /**
     * Returns a FileInputStream that the caller must close, or null when the file is missing or
     * cannot be opened.
     */
    public FileInputStream openCacheStream(Context context, String url){
        String cachePath = getCacheDirPath(context) + url;
        if (TextUtils.isEmpty(cachePath))
            return null;
        File file = new File(cachePath);
        if (file.exists()){
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }else {
            return null;
        }
        return null;
    }

    public final String getCacheDirPath(Context context) {
        if (null == context) return null;
        // The trailing separator lets callers append a relative url directly; for example, url
        // img/a.png resolves to <cache dir>/img/a.png.
        return context.getCacheDir().getPath() + File.separator;
    }

    public File getCacheFile(Context context, String url) {
        String cachePath = getCacheDirPath(context) + url;
        if (TextUtils.isEmpty(cachePath))
            return null;
        File file = new File(cachePath);
        if (file.exists())
            return file;
        else return null;
    }


    public InputStream getCacheInputStream(Context context, String url) {
        String path = getCacheDirPath(context) + url;
        File file = new File(path);
        if (!file.exists())
            return null;
        try {
            // The source stays open; closing the returned stream closes it.
            BufferedSource source = Okio.buffer(Okio.source(file));
            return source.inputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies in 4096-byte chunks until read returns -1, so a 10000-byte stream takes reads of
     * 4096, 4096 and 1808 bytes. The whole content is held in memory, and the stream is not closed
     * here.
     */
    public final byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int byteNum;
        while (-1 != (byteNum = inputStream.read(buffer))) {
            output.write(buffer, 0, byteNum);
        }
        return output.toByteArray();
    }


    public boolean saveToCache(Context context, String url, InputStream inputStream) {
        String path = getCacheDirPath(context) + url;
        File file = new File(path);
        // Parent directories are created first so the sink can open nested urls such as a/b/c.png.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        LogUtil.debug(TAG, "存的地址：" + path);
        // Try-with-resources closes the sink, and opening it truncates any existing file.
        // inputStream is drained but not closed, so the caller still owns it.
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.write(readAllBytes(inputStream));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

}
