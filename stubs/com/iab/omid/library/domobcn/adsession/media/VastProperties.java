// Stand-in for the Open Measurement SDK as bundled by the bririvan ad SDK (com.iab.omid.library.domobcn): no verification script runs; VastProperties, the skip/autoplay/position facts of a video ad.
package com.iab.omid.library.domobcn.adsession.media;

public final class VastProperties {
    private final boolean skippable;
    private final float skipOffset;
    private final boolean autoPlay;
    private final Position position;

    private VastProperties(boolean skippable, float skipOffset, boolean autoPlay, Position position) {
        this.skippable = skippable;
        this.skipOffset = skipOffset;
        this.autoPlay = autoPlay;
        this.position = position;
    }

    /**
     * Lacks the OM SDK's factory for skippable media.
     */
    public static VastProperties createVastPropertiesForNonSkippableMedia(boolean autoPlay, Position position) {
        return new VastProperties(false, 0f, autoPlay, position);
    }

    public Position getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "skippable=" + skippable + (skippable ? ",skipOffset=" + skipOffset : "") + ",autoPlay=" + autoPlay + ",position=" + position;
    }
}
