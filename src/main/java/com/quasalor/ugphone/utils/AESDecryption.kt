package com.quasalor.ugphone.utils

import com.google.gson.Gson
import com.quasalor.ugphone.Constant
import com.quasalor.ugphone.api.param.EncryptParam
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-256 of the backend protocol, keyed with Constant.A1.
 *
 * Requests of signed-in users: [encrypt] turns a body into an envelope of the same class whose
 * own fields are left empty; `secret_pkey` carries Base64(iv(16) + AES-256-CBC/PKCS5(json of the
 * body)), `timestamp` the Unix seconds, `nonce` 16 random hex digits and `sign`
 * md5(secret_pkey + timestamp + nonce).
 *
 * Answers with code 2001 carry Base64(iv(16) + AES-256-CBC) in data, read by [a]; code 2002
 * carries Base64(iv(12) + AES-256-GCM with a 128-bit tag), read by [b].
 */
object AESDecryption {
    private const val TAG = "AESDecryption"
    private val random = SecureRandom()
    private val gson = Gson()

    /** The 32-byte key: the key text itself when it is 32 bytes long, else its SHA-256. */
    private fun keySpec(key: String): SecretKeySpec {
        val raw = key.toByteArray(StandardCharsets.UTF_8)
        // Any other length is hashed to 32 bytes, so every key text gives AES-256.
        val bytes = if (raw.size == 32) raw else MessageDigest.getInstance("SHA-256").digest(raw)
        return SecretKeySpec(bytes, "AES")
    }

    /** Decrypts an AES-256-CBC answer (code 2001); null when it cannot be read. */
    @JvmStatic
    fun a(data: String?, key: String?): String? {
        if (data.isNullOrEmpty() || key == null) return null
        return try {
            // trim only removes whitespace at the ends; the basic decoder rejects line breaks
            // inside the text. The first 16 bytes are the IV and the rest is ciphertext.
            val all = Base64.getDecoder().decode(data.trim())
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key), IvParameterSpec(all, 0, 16))
            // Input shorter than the IV, a wrong key or bad padding throws and ends up as null.
            String(cipher.doFinal(all, 16, all.size - 16), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            LogUtil.error(TAG, "CBC: ${e.message}")
            null
        }
    }

    /** Decrypts an AES-256-GCM answer (code 2002); null when it cannot be read or fails its tag. */
    @JvmStatic
    fun b(data: String?, key: String?): String? {
        if (data.isNullOrEmpty() || key == null) return null
        return try {
            val all = Base64.getDecoder().decode(data.trim())
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // The first 12 bytes are the IV. The 16-byte tag ends the ciphertext, and doFinal
            // checks it before returning any text.
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key), GCMParameterSpec(128, all, 0, 12))
            String(cipher.doFinal(all, 12, all.size - 12), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            LogUtil.error(TAG, "GCM: ${e.message}")
            null
        }
    }

    /** AES-256-CBC of [text] as Base64(iv + ciphertext). */
    @JvmStatic
    fun encryptCbc(text: String, key: String): String {
        // A fresh random IV for every call, sent in front of the ciphertext.
        val iv = ByteArray(16).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key), IvParameterSpec(iv))
        return Base64.getEncoder().encodeToString(iv + cipher.doFinal(text.toByteArray(StandardCharsets.UTF_8)))
    }

    /**
     * The encrypted envelope of a request body (see the class comment). The given body is not
     * changed.
     */
    @JvmStatic
    fun <T : EncryptParam> encrypt(param: T): T {
        // The body is serialised first, so the JSON holds the caller's fields and not the
        // envelope's.
        val payload = gson.toJson(param)
        @Suppress("UNCHECKED_CAST")
        val envelope = emptyInstance(param.javaClass) as T
        envelope.secret_pkey = encryptCbc(payload, Constant.A1)
        // Unix seconds, signed as their decimal text.
        envelope.timestamp = System.currentTimeMillis() / 1000
        // Always 16 hex digits: zero-padded, and a negative value shows as its two's complement.
        envelope.nonce = String.format("%016x", random.nextLong())
        envelope.sign = EncryptUtils.md5(envelope.secret_pkey + envelope.timestamp + envelope.nonce)
        return envelope
    }

    @JvmStatic
    fun <T : EncryptParam> encryptParam(param: T): T = encrypt(param)

    /** An instance of [type] with no field set (constructors and initialisers are not run). */
    private fun emptyInstance(type: Class<*>): Any {
        return try {
            // allocateInstance creates the object without running any constructor; it is reached
            // by reflection.
            val unsafeClass = Class.forName("sun.misc.Unsafe")
            val field = unsafeClass.getDeclaredField("theUnsafe")
            field.isAccessible = true
            unsafeClass.getMethod("allocateInstance", Class::class.java).invoke(field.get(null), type)
        } catch (e: Exception) {
            // When that is not available, Gson builds the object from an empty JSON object.
            gson.fromJson("{}", type)
        }
    }
}
