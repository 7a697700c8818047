package com.quasalor.ugphone.utils;

import java.util.regex.Pattern;

/** Input rules of the sign-in forms. */
public final class LoginUtils {

    /** Mainland China mobile number: 11 digits, 1 then 3-9. */
    private static final Pattern CHINESE_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final int PASSWORD_MIN = 6;
    private static final int PASSWORD_MAX = 16;

    private LoginUtils() {
    }

    public static boolean isChinesePhoneNumber(String phone) {
        // The whole text must match, so a +86 prefix or surrounding spaces fail.
        return phone != null && CHINESE_PHONE.matcher(phone).matches();
    }

    /** A password has 6 to 16 characters (see the pass_hint text). */
    public static boolean isValidPassword(String password) {
        // The length counts UTF-16 units, so an emoji counts as two characters.
        return password != null && password.length() >= PASSWORD_MIN && password.length() <= PASSWORD_MAX;
    }
}
