/*
 * Holds one process-wide string in a static field, which the singleton's getter and setter read
 * and write directly.
 */
package com.quasalor.ugphone.utils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GaidObject {

    @NotNull
    public static final GaidObject instance = new GaidObject();

    private GaidObject() {
    }

    @Nullable
    public static String gaid = "";

    @Nullable
    public final String getGaid() {
        return gaid;
    }

    public final void setGaid(@Nullable String gaid) {
       GaidObject.gaid = gaid;
    }
}
