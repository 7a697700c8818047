// Stand-in for the Open Measurement SDK as bundled by the bririvan ad SDK (com.iab.omid.library.domobcn): no verification script runs; AdEvents, the impression and loaded events of a session.
package com.iab.omid.library.domobcn.adsession;

import com.iab.omid.library.domobcn.adsession.media.VastProperties;

public final class AdEvents {
    private final AdSession session;
    private boolean impressed;

    private AdEvents(AdSession session) {
        this.session = session;
    }

    public static AdEvents createAdEvents(AdSession session) {
        if (session == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        return new AdEvents(session);
    }

    public void loaded(VastProperties properties) {
        session.recordEvent("loaded:" + properties);
    }

    /** An impression counts once per session. */
    public void impressionOccurred() {
        if (!impressed) {
            session.recordEvent("impression");
            impressed = true;
        }
    }
}
