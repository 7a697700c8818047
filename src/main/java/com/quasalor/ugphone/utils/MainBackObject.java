/*
 * Holds one process-wide boolean in a static field, starting as false, which the singleton's
 * getter and setter read and write.
 */
package com.quasalor.ugphone.utils;

import org.jetbrains.annotations.NotNull;

public final class MainBackObject {

    public static boolean inBackground = false;
    @NotNull
    public static final MainBackObject instance = new MainBackObject();

    private MainBackObject() {
    }

    public final boolean isInBackground() {
        return inBackground;
    }

    public final void setInBackground(boolean inBackground) {
        MainBackObject.inBackground = inBackground;
    }

}
