/*
 * Permission callback that, once permission is granted, logs the image URL and passes it with its
 * JsAndroid instance to JsAndroid.callDownloadAndSaveImage; a denial does nothing.
 */
package com.quasalor.ugphone.js;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.quasalor.ugphone.utils.LogUtil;

import java.util.List;

public class ImagePermissionCallback implements OnPermissionCallback {

    public final JsAndroid jsAndroid;
    public final String imageUrl;

    public ImagePermissionCallback(final JsAndroid jsAndroid, final String imageUrl){
        this.jsAndroid = jsAndroid;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean all) {
        LogUtil.info("JsAndroid", "permission---onGranted");
        LogUtil.info("JsAndroid", "imgUrl---" + imageUrl);
        // The all flag is not checked, so a partial grant still starts the download.
        JsAndroid.callDownloadAndSaveImage(jsAndroid, imageUrl);
    }

    /**
     * A denial produces no log and no download.
     */
    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
    }

}
