package com.quasalor.ugphone.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Base64 of UTF-8 text, on one line (no wrapping), so it fits in headers and query values. */
public final class Base64Utils {

    private Base64Utils() {
    }

    /** A null text gives "". */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        // NO_WRAP: the DEFAULT flags would insert a line break every 76 characters.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String encodeBase64(String text) {
        return encode(text);
    }

    /** The UTF-8 text of a Base64 string; null, or text that is not Base64, gives "". */
    public static String decode(String base64) {
        if (base64 == null) {
            return "";
        }
        try {
            // DEFAULT also reads wrapped input. Malformed Base64 throws IllegalArgumentException,
            // which gives "".
            return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
