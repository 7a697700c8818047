package com.quasalor.ugphone.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Files downloaded from a URL (ad videos) kept in the app's external files folder (or its files
 * folder when there is no external storage), one file per URL named by the URL's MD5. A file
 * appears only once completely written.
 */
public final class ResourceSDcardCacheManager {

    private static final String FOLDER = "resource_cache";
    private static final ResourceSDcardCacheManager INSTANCE = new ResourceSDcardCacheManager();

    private ResourceSDcardCacheManager() {
    }

    public static ResourceSDcardCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * getExternalFilesDir gives null when external storage is not available. In that case files go
     * under the internal files folder instead.
     */
    private static File folder(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, FOLDER);
    }

    /**
     * The name is 32 lowercase hex digits. The same URL always gives the same name, so saving it
     * again replaces the earlier copy.
     */
    static String fileName(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // Without %032x a digest starting with byte 0x0a would lose its leading zero and give
            // a 31-digit name. BigInteger(1, ...) keeps the number positive.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this is not expected to throw.
            throw new IllegalStateException(e);
        }
    }

    /** The cached file of this URL, or null when it is not cached. */
    private File getCacheFile(String url) {
        if (url == null) {
            return null;
        }
        File file = new File(folder(Utils.getApp()), fileName(url));
        // Only a regular file with the final name counts; the ".part" name never matches.
        return file.isFile() ? file : null;
    }

    /** A stream of the cached copy of this URL, or null when there is none. */
    public FileInputStream openCacheStream(String url) {
        File file = getCacheFile(url);
        if (file == null) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /** Writes the stream as the cached copy of this URL; false when it could not be written. */
    public boolean saveToCache(Context context, String url, InputStream in) {
        if (context == null || url == null || in == null) {
            return false;
        }
        File dir = folder(context);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File target = new File(dir, fileName(url));
        // Bytes go to the ".part" file first and are renamed only when complete. A reader
        // therefore never opens a half-written copy.
        File part = new File(dir, fileName(url) + ".part");
        // The caller's stream is closed here in every case.
        try (InputStream input = in; FileOutputStream out = new FileOutputStream(part)) {
            byte[] buf = new byte[16 * 1024];
            int n;
            while ((n = input.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            part.delete();
            return false;
        }
        // False when the rename fails.
        return part.renameTo(target);
    }
}
