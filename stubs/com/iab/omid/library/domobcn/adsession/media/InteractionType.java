// Stand-in for the Open Measurement SDK as bundled by the bririvan ad SDK (com.iab.omid.library.domobcn): no verification script runs; InteractionType, a user's interaction with the ad.
package com.iab.omid.library.domobcn.adsession.media;

public enum InteractionType {
    CLICK,
    INVITATION_ACCEPTED
}
