// Stand-in for the Open Measurement SDK as bundled by the bririvan ad SDK (com.iab.omid.library.domobcn): no verification script runs; AdSession, one measured ad view; it keeps the events it was given, in order.
package com.iab.omid.library.domobcn.adsession;

import android.view.View;

import com.iab.omid.library.domobcn.Omid;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdSession {
    private final CreativeType creativeType;
    private final String verificationScriptUrl;
    private WeakReference<View> adView = new WeakReference<>(null);
    private final List<String> events = new ArrayList<>();
    private boolean started;
    private boolean finished;

    private AdSession(CreativeType creativeType, String verificationScriptUrl) {
        this.creativeType = creativeType;
        this.verificationScriptUrl = verificationScriptUrl;
    }

    public static AdSession createAdSession(CreativeType creativeType, String verificationScriptUrl) {
        if (!Omid.isActive()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
        return new AdSession(creativeType, verificationScriptUrl);
    }

    public CreativeType getCreativeType() {
        return creativeType;
    }

    public String getVerificationScriptUrl() {
        return verificationScriptUrl;
    }

    public void registerAdView(View view) {
        adView = new WeakReference<>(view);
    }

    public View getAdView() {
        return adView.get();
    }

    public synchronized void start() {
        if (!started && !finished) {
            started = true;
            events.add("sessionStart");
        }
    }

    public synchronized void finish() {
        if (!finished) {
            finished = true;
            events.add("sessionFinish");
            adView.clear();
        }
    }

    public synchronized List<String> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    /** Adds one event; a session takes events only between start and finish. */
    public synchronized void recordEvent(String event) {
        if (finished) {
            throw new IllegalStateException("AdSession is finished");
        }
        if (!started) {
            throw new IllegalStateException("AdSession is not started");
        }
        events.add(event);
    }
}
