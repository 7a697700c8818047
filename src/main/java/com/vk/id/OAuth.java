/*
 * Enumerates three OAuth providers, each holding a server-side name string read through an
 * internal getter, with the entries list cached for Kotlin-style iteration.
 */
package com.vk.id;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Represents supported OAuth providers.
 */
public enum OAuth {
    VK("vkid"),
    MAIL("mail_ru"),
    OK("ok_ru");

    /**
     * Built once at class load from values(), so getEntries returns the same object on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String serverName;

    OAuth(String serverName) {
        this.serverName = serverName;
    }

    @NotNull
    public final String getServerName$vkid_release() {
        return this.serverName;
    }

    @NotNull
    public static EnumEntries<OAuth> getEntries() {
        return $ENTRIES;
    }
}
