// Stand-in for the Open Measurement SDK as bundled by the bririvan ad SDK (com.iab.omid.library.domobcn): no verification script runs; AdSession, one measured ad view; it keeps the events it was given, in order.
package com.iab.omid.library.domobcn.adsession;

import android.view.View;

import com.iab.omid.library.domobcn.Omid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdSession {
    private final List<String> events = new ArrayList<>();
    private boolean started;
    private boolean finished;

    private AdSession() {
    }

    /**
     * Both arguments are ignored here; the OM SDK's factory takes a session configuration and
     * context instead.
     */
    public static AdSession createAdSession(CreativeType creativeType, String verificationScriptUrl) {
        if (!Omid.isActive()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
        return new AdSession();
    }

    /** No viewability is measured here: the view is not kept. */
    public void registerAdView(View view) {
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
