// Stand-in for the app's backend: the AES-256 request/answer encoding the backend shares with the app.
package com.quasalor.stub.backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The backend's side of the protocol: encrypted request envelopes carry Base64(iv(16) +
 * AES-256-CBC(json)) in secret_pkey and md5(secret_pkey + timestamp + nonce) in sign; answers
 * are Base64(iv(16) + AES-256-CBC) (code 2001) or Base64(iv(12) + AES-256-GCM) (code 2002).
 * The key is the key text when it is 32 bytes long, else its SHA-256.
 */
final class StubCrypto {
    private static final SecureRandom RANDOM = new SecureRandom();

    private StubCrypto() {
    }

    static SecretKeySpec key(String key) throws Exception {
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        byte[] bytes = raw.length == 32 ? raw : MessageDigest.getInstance("SHA-256").digest(raw);
        return new SecretKeySpec(bytes, "AES");
    }

    static String decryptCbc(String data, String key) throws Exception {
        byte[] all = Base64.getDecoder().decode(data.trim());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(key), new IvParameterSpec(all, 0, 16));
        return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }

    /** The captcha point: Base64(AES/ECB(text)) with the 16-byte secret key as it is. */
    static String decryptEcb(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(data.trim())), StandardCharsets.UTF_8);
    }

    static String encryptCbc(String text, String key) throws Exception {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(key), new IvParameterSpec(iv));
        return Base64.getEncoder().encodeToString(concat(iv, cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))));
    }

    static String encryptGcm(String text, String key) throws Exception {
        byte[] iv = new byte[12];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key(key), new GCMParameterSpec(128, iv));
        return Base64.getEncoder().encodeToString(concat(iv, cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))));
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    static int randomCode() {
        return 100000 + RANDOM.nextInt(900000);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
