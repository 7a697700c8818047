package com.nortetec.base.uplog;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of request bodies.
 * <p>
 * encodeParamInfo is the "p" parameter of the connect and log requests: AES-128 in CBC mode with
 * PKCS#5 padding, the key being the first 16 characters of the server token and the IV the next 16
 * (a server token has at least 32 characters), the result Base64 without line breaks. The server,
 * which knows the token, decodes it the same way.
 * <p>
 * nativeEncrypt is the statistics body, encrypted by the engine library with its own key.
 */
public class AesUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int KEY_LENGTH = 16;

    /**
     * Returns null when the key has fewer than 32 characters, the content is null, or encryption
     * fails.
     */
    public static String encodeParamInfo(String key, String content) {
        // For a 32-character token, characters 0-15 form the key and 16-31 the IV. Further
        // characters are ignored.
        if (TextUtils.isEmpty(key) || key.length() < KEY_LENGTH * 2 || content == null) {
            return null;
        }
        try {
            byte[] keyBytes = key.substring(0, KEY_LENGTH).getBytes(StandardCharsets.UTF_8);
            byte[] ivBytes = key.substring(KEY_LENGTH, KEY_LENGTH * 2).getBytes(StandardCharsets.UTF_8);
            // Sixteen characters can be more than 16 bytes in UTF-8. One non-ASCII character such
            // as "é" makes 17, and then null is returned.
            if (keyBytes.length != KEY_LENGTH || ivBytes.length != KEY_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivBytes));
            // Padding rounds up to the next 16 bytes: 20 bytes become 32, and 16 become 32. 32
            // bytes are 44 Base64 characters.
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static native String nativeEncrypt(String content);
}
