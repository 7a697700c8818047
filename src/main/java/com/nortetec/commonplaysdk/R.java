package com.nortetec.commonplaysdk;

public final class R {
    private R() {
    }
}
