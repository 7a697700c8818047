package com.nortetec.base.util;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES encryption of the library check request ("bodyParams"), and file digests for the downloaded
 * library archives.
 * <p>
 * The cipher is DES in CBC mode with PKCS#5 padding; the 8-byte key is also the IV. The result is
 * Base64 without line breaks. new EncryDES() uses the SDK's library check key, which the library
 * server shares.
 */
public class EncryDES {

    private static final String DEFAULT_KEY = "mciLibV1";

    /**
     * The key is always exactly 8 bytes, and the same bytes serve as the IV.
     */
    private final byte[] key;

    public EncryDES() {
        this(DEFAULT_KEY);
    }

    public EncryDES(String key) {
        // A key longer than 8 bytes is cut to its first 8. A shorter one is filled with zero
        // bytes: "abc" gives a, b, c and then five zeros. A null key throws.
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        this.key = new byte[8];
        System.arraycopy(bytes, 0, this.key, 0, Math.min(8, bytes.length));
    }

    public String encrypt(String content) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        // The IV is not sent with the text, so encrypt and decrypt must use the same key bytes.
        cipher.init(Cipher.ENCRYPT_MODE, factory.generateSecret(new DESKeySpec(key)), new IvParameterSpec(key));
        // Padding rounds up to a multiple of 8: 10 bytes become 16, which is 24 Base64 characters.
        return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /**
     * A different key or changed text usually fails with a padding exception, which is thrown to
     * the caller.
     */
    public String decrypt(String content) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, factory.generateSecret(new DESKeySpec(key)), new IvParameterSpec(key));
        return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    /**
     * Lower-case hex digest of the file with the given algorithm ("MD5"); null when the file is
     * missing or cannot be read.
     */
    public static String getMd5(File file, String algorithm) {
        // Directories and missing files give null.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] buffer = new byte[8192];
            int read;
            // The file is read in 8 KB pieces, so large archives are never held in memory at once.
            while ((read = in.read(buffer)) != -1) {
                md.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Lower-case hex, 32 characters for MD5. NetWorkState uses upper case, so compare
                // without regard to case.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
