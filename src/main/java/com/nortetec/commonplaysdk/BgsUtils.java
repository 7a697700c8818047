package com.nortetec.commonplaysdk;

import android.text.TextUtils;

import com.nortetec.base.util.CommonUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.regex.Pattern;

/**
 * Helpers of the BGS connect flow: the client token that names one connect attempt, and the checks
 * of the host names and addresses a caller passes in.
 */
public class BgsUtils {

    /**
     * One label: a letter or digit at each end and up to 61 letters, digits or hyphens between, so
     * 1 to 63 characters in all. A single character matches through the optional group.
     */
    private static final Pattern LABEL = Pattern.compile("[A-Za-z0-9](?:[A-Za-z0-9-]{0,61}[A-Za-z0-9])?");
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A 32-character lower-case hex token, the MD5 of the app id, the uuid given at init, the time
     * and a random number, so every call gives a new token.
     */
    public static String createClientToken(int appId) {
        // The colons keep neighbouring parts from running together, so app id 1 with a uuid
        // starting "23" differs from app id 12 with one starting "3".
        String seed = appId + ":" + CommonUtils.getUUID() + ":" + System.currentTimeMillis() + ":" + RANDOM.nextLong();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(seed.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The 16 digest bytes give two hex digits each, 32 characters in all. A byte of
                // 0x0a prints as "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // This is reached only when an MD5 digest cannot be made. The token then comes from
            // CommonUtils rather than from the hash.
            return CommonUtils.getRandomString(32);
        }
    }

    /**
     * A host name: dot-separated labels of letters, digits and inner hyphens, 1 to 63 characters
     * each, 253 at most in all; the last label is not all digits (that would be an address).
     */
    public static boolean isValidDomain(String host) {
        if (TextUtils.isEmpty(host) || host.length() > 253) {
            return false;
        }
        // A limit of -1 keeps empty strings, so "a..b", ".a" and a trailing dot in "a." each give
        // an empty label, which LABEL rejects.
        String[] labels = host.split("\\.", -1);
        for (String label : labels) {
            if (!LABEL.matcher(label).matches()) {
                return false;
            }
        }
        return !labels[labels.length - 1].matches("[0-9]+");
    }

    /**
     * An IPv4 address in dotted form (four numbers 0 to 255, no leading zeros) or an IPv6 address
     * (with or without brackets).
     */
    public static boolean isValidIp(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        // Only IPv6 text contains a colon. The URL form "[::1]" is unwrapped before the check.
        if (ip.indexOf(':') >= 0) {
            return isValidIpv6(ip.startsWith("[") && ip.endsWith("]") ? ip.substring(1, ip.length() - 1) : ip);
        }
        String[] parts = ip.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            // Rejects signs and letters such as "+1" or "1a". Three digits at most keeps parseInt
            // at 999 or below.
            if (part.isEmpty() || part.length() > 3 || !part.matches("[0-9]+")) {
                return false;
            }
            // "01" is rejected, while a lone "0" passes.
            if (part.length() > 1 && part.charAt(0) == '0') {
                return false;
            }
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    private static boolean isValidIpv6(String ip) {
        int doubleColon = ip.indexOf("::");
        // Only one "::" is allowed, so "1::2::3" fails. ":::" fails too, because its first and
        // last "::" differ.
        if (doubleColon != ip.lastIndexOf("::")) {
            return false;
        }
        String[] groups = ip.split(":", -1);
        int count = 0;
        for (int i = 0; i < groups.length; i++) {
            String group = groups[i];
            // Empty groups come from "::" and add nothing to the count.
            if (group.isEmpty()) {
                continue;
            }
            if (i == groups.length - 1 && group.indexOf('.') >= 0) {
                if (!isValidIp(group)) {
                    return false;
                }
                count += 2;
                continue;
            }
            if (!group.matches("[0-9A-Fa-f]{1,4}")) {
                return false;
            }
            count++;
        }
        // "::" replaces at least one zero group, so fewer than 8 must remain; "::1" counts 1.
        // Without "::" there must be exactly 8.
        return doubleColon >= 0 ? count < 8 : count == 8;
    }
}
