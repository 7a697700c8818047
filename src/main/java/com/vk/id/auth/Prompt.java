/*
 * Lists three prompt modes (blank, login, consent) and caches their entries once for Kotlin-style
 * iteration.
 */
package com.vk.id.auth;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Prompt {
    BLANK,
    LOGIN,
    CONSENT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Prompt> getEntries() {
        return $ENTRIES;
    }
}
