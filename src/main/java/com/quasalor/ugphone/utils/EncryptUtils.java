/*
 * Hashes a string with MD5 into 32 lowercase hex characters. Null or empty input, or a missing MD5
 * provider, yields an empty string.
 */
package com.quasalor.ugphone.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {
    /**
     * MD5加密
     *
     * @param source 源字符串
     * @return 加密后字符串
     */
    public static String md5(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        StringBuilder hexString = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(source.getBytes());
            hexString = new StringBuilder();
            for (byte aByte : bytes) {
                // Masking keeps each byte in 0–255. For example, byte -1 gives "ff" and byte 10
                // gives "a", which the next step pads to "0a".
                String hex = Integer.toHexString(0xFF & aByte);
                if (hex.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        return hexString.toString();
    }
}
