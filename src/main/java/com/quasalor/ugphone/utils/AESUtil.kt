/*
 * Encrypts strings with AES/ECB/PKCS7Padding into Base64 without line breaks; empty content or key
 * returns the content unchanged, and a failure is printed and yields an empty string.
 */
package com.quasalor.ugphone.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 *  加密解密工具类
 */
object AESUtil {
    @JvmField
    val TRANSFORMATION =
        "AES/ECB/PKCS7Padding" // 参数分别代表 算法名称/加密模式/数据填充方式
    @JvmField
    val ALGORITHM = "AES"

    fun encrypt(content: String, key: String): String {
        if (android.text.TextUtils.isEmpty(content)) {
            return content
        }
        if (key.isEmpty()) {
            return content
        } else {
            try {
                // Example: 3 bytes of content pad to one 16-byte block, which Base64 encodes to 24
                // characters.
                return String(Base64.encode(encryptBytes(key, content), Base64.DEFAULT))
                    .replace("\n", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }

    @Throws(Exception::class)
    fun encryptBytes(key: String, content: String): ByteArray {
        val secretKeySpec = SecretKeySpec(key.toByteArray(), ALGORITHM)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
        return cipher.doFinal(content.toByteArray(charset("UTF-8")))
    }
}
