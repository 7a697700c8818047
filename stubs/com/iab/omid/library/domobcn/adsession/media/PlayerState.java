// Stand-in for the Open Measurement SDK as bundled by the bririvan ad SDK (com.iab.omid.library.domobcn): no verification script runs; PlayerState, the size state of the video player.
package com.iab.omid.library.domobcn.adsession.media;

public enum PlayerState {
    MINIMIZED,
    COLLAPSED,
    NORMAL,
    EXPANDED,
    FULLSCREEN
}
