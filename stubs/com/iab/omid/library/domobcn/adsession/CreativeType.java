// Stand-in for the Open Measurement SDK as bundled by the bririvan ad SDK (com.iab.omid.library.domobcn): no verification script runs; CreativeType, the kind of creative a session measures.
package com.iab.omid.library.domobcn.adsession;

/**
 * Lacks the OM SDK's DEFINED_BY_JAVASCRIPT value.
 */
public enum CreativeType {
    HTML_DISPLAY,
    NATIVE_DISPLAY,
    VIDEO,
    AUDIO
}
