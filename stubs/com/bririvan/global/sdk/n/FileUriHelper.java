// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: FileUriHelper, a content URI for a cached file through the SDK's file provider.
package com.bririvan.global.sdk.n;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class FileUriHelper {
    public static final String AUTHORITY_SUFFIX = ".sdkfileprovider";

    private FileUriHelper() {
    }

    public static Uri getUri(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, file);
        } catch (Throwable th) {
            SdkLogger.error("file uri failed, using the file path : " + th);
            return Uri.fromFile(file);
        }
    }
}
