// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: PrefsStore, the settings the app hands the SDK (consents, adult flag, debug mode) and the SDK version.
package com.bririvan.global.sdk.l;

import com.bririvan.global.sdk.common.code.Mode;

public final class PrefsStore {
    public static final String SDK_VERSION = "1.0.0";

    private static final PrefsStore INSTANCE = new PrefsStore();

    private volatile boolean adult = true;
    private volatile boolean gdprConsent = true;
    private volatile boolean ccpaConsent = true;
    private volatile boolean debug;
    private volatile int modeCode = Mode.RELEASE.getCode();

    private PrefsStore() {
    }

    public static PrefsStore getInstance() {
        return INSTANCE;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public boolean isAdult() {
        return adult;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public boolean isGDPRConsent() {
        return gdprConsent;
    }

    public void setGDPRConsent(boolean consent) {
        this.gdprConsent = consent;
    }

    public boolean isCCPAConsent() {
        return ccpaConsent;
    }

    public void setCCPAConsent(boolean consent) {
        this.ccpaConsent = consent;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public int getModeCode() {
        return modeCode;
    }

    public void setModeCode(int modeCode) {
        this.modeCode = modeCode;
    }
}
