/*
 * Holds one shared instance; the private constructor keeps other code from creating more.
 */
package com.quasalor.ugphone.room;

import org.jetbrains.annotations.NotNull;

public final class AdUserFactory {

    @NotNull
    public static final AdUserFactory instance = new AdUserFactory();

    private AdUserFactory(){

    }
}
