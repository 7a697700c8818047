/*
 * Encrypts a string with AES/ECB using the key's UTF-8 bytes as the key, returning single-line
 * Base64, or null for a null key.
 */
package com.quasalor.ugphone.utils

import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AES {
    /**
     * AES_加密
     * @param sSrc 明文string
     * @param key 秘钥
     */
    @Throws(Exception::class)
    fun encrypt(sSrc: String, key: String?): String? {
        return if (key == null) {
            System.out.print("Key为空null")
            null
        } else {
            val raw = key.toByteArray(Charset.forName("utf-8"))
            val skeySpec = SecretKeySpec(raw, "AES")
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            // 1 equals Cipher.ENCRYPT_MODE; a key not 16, 24 or 32 bytes long makes init throw,
            // and that exception reaches the caller.
            cipher.init(1, skeySpec)
            val encrypted = cipher.doFinal(sSrc.toByteArray(Charset.forName("utf-8")))
            val data = Base64.encodeToString(encrypted, Base64.DEFAULT)
            if (data.contains("\n")) {
                data.replace("\n", "")
            } else {
                data
            }
        }
    }
}
