// Stand-in for the Open Measurement SDK as bundled by the bririvan ad SDK (com.iab.omid.library.domobcn): no verification script runs; MediaEvents, the playback events of a video session.
package com.iab.omid.library.domobcn.adsession.media;

import com.iab.omid.library.domobcn.adsession.AdSession;

public final class MediaEvents {
    private final AdSession session;

    private MediaEvents(AdSession session) {
        this.session = session;
    }

    /**
     * Only a null session is refused here, while the Open Measurement SDK also throws an
     * IllegalStateException when media events are created for a session that has already started.
     */
    public static MediaEvents createMediaEvents(AdSession session) {
        if (session == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        return new MediaEvents(session);
    }

    public void start(float duration, float mediaPlayerVolume) {
        if (duration <= 0) {
            throw new IllegalArgumentException("Invalid Media duration");
        }
        checkVolume(mediaPlayerVolume);
        session.recordEvent("start:" + duration + "," + mediaPlayerVolume);
    }

    public void firstQuartile() {
        session.recordEvent("firstQuartile");
    }

    public void midpoint() {
        session.recordEvent("midpoint");
    }

    public void thirdQuartile() {
        session.recordEvent("thirdQuartile");
    }

    public void complete() {
        session.recordEvent("complete");
    }

    public void pause() {
        session.recordEvent("pause");
    }

    public void resume() {
        session.recordEvent("resume");
    }

    public void volumeChange(float mediaPlayerVolume) {
        checkVolume(mediaPlayerVolume);
        session.recordEvent("volumeChange:" + mediaPlayerVolume);
    }

    public void playerStateChange(PlayerState state) {
        session.recordEvent("playerStateChange:" + state);
    }

    public void adUserInteraction(InteractionType type) {
        session.recordEvent("adUserInteraction:" + type);
    }

    private static void checkVolume(float volume) {
        if (volume < 0 || volume > 1) {
            throw new IllegalArgumentException("Invalid Media volume");
        }
    }
}
