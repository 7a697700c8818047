// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: OmSessionFactory, opens an Open Measurement session on an ad view.
package com.bririvan.global.sdk.c0;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bririvan.global.sdk.n.SdkLogger;
import com.iab.omid.library.domobcn.Omid;
import com.iab.omid.library.domobcn.adsession.AdSession;
import com.iab.omid.library.domobcn.adsession.CreativeType;

public final class OmSessionFactory {
    private OmSessionFactory() {
    }

    /** A session on the view, or null when the verification names no script. */
    public static AdSession createSession(Context context, View adView, OmVerificationParams params, CreativeType type) {
        if (params == null || TextUtils.isEmpty(params.getScriptUrl())) {
            SdkLogger.error("OM verification without a script : " + params);
            return null;
        }
        if (!Omid.isActive()) {
            Omid.activate(context);
        }
        AdSession session = AdSession.createAdSession(type, params.getScriptUrl());
        session.registerAdView(adView);
        return session;
    }
}
