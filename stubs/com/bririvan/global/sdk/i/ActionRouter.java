// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: ActionRouter, opens an ad's click target and shows the "dislike" dialog.
package com.bririvan.global.sdk.i;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bririvan.global.sdk.e.OpenCallback;
import com.bririvan.global.sdk.e.SuccessCallback;
import com.bririvan.global.sdk.n.ActivityChecker;
import com.bririvan.global.sdk.n.SdkLogger;

public final class ActionRouter {
    private ActionRouter() {
    }

    /** Opens the URL (web page or app deep link) in the app that handles it. */
    public static boolean open(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            SdkLogger.error("no app opens " + url);
            return false;
        }
    }

    /** Shows the dialog: onOpened when it is up, onResult with the user's choice when it closes. */
    public static void showDislikeDialog(Activity activity, OpenCallback onResult, SuccessCallback onOpened) {
        if (!ActivityChecker.isValid(activity)) {
            if (onResult != null) {
                onResult.onResult(DislikeDialog.RESULT_CANCEL, "activity is not valid");
            }
            return;
        }
        new DislikeDialog(activity, onResult, onOpened).show();
    }
}
