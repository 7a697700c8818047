/*
 * Maps an optional OAuth provider to the string sent as its analytics parameter.
 */
package com.vk.id.internal.analytics;

import com.vk.id.OAuth;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomAuthAnalyticsKt {
    @NotNull
    public static final String toAnalyticsParam(@Nullable OAuth oAuth) {
        String str;
        // A null provider maps to an empty string rather than failing.
        if (oAuth == null) {
            str = "";
        } else if (oAuth == OAuth.VK) {
            // This differs from VK's server name, which is vkid; MAIL and OK use the same strings
            // as their server names.
            str = "vk";
        } else if (oAuth == OAuth.MAIL) {
            str = "mail_ru";
        } else if (oAuth == OAuth.OK) {
            str = "ok_ru";
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return str;
    }
}
