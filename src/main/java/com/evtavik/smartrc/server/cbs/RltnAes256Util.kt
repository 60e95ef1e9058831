/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, carrying ciphertext as hex
 * through CryptoUtil. A constructor fixes the key bytes and IV once, and each encrypt or decrypt
 * call builds a fresh Cipher, wrapping any failure in RuntimeException.
 */
package com.evtavik.smartrc.server.cbs

import com.evtavik.smartrc.util.CryptoUtil
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class RltnAes256Util {
    private val iv: String?
    private val keySpec: Key?

    constructor(key: String) {
        try {
            // The IV is the first 16 characters of the key
            iv = key.substring(0, 16)
            val b = key.toByteArray(Charset.forName("UTF-8"))
            // The UTF-8 key length picks the AES variant, for example 32 ASCII characters give
            // AES-256; other lengths fail only at Cipher.init.
            keySpec = SecretKeySpec(b, "AES")
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    constructor(key: String, initialVector: String?) {
        try {
            // A null IV is accepted here but makes encrypt and decrypt fail at iv!!.
            iv = initialVector
            val b = key.toByteArray(Charset.forName("UTF-8"))
            keySpec = SecretKeySpec(b, "AES")
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    fun decrypt(str: String): String {
        try {
            val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // The IV must encode to exactly 16 bytes or init throws.
            c.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(iv!!.toByteArray(StandardCharsets.UTF_8)))
            val decodedValue = CryptoUtil.hexToBytes(str)
            val decryptedVal = c.doFinal(decodedValue)
            return String(decryptedVal, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    fun encrypt(str: String): String? {
        try {
            val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
            c.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(iv!!.toByteArray(StandardCharsets.UTF_8)))
            val encryptedValue = c.doFinal(str.toByteArray(StandardCharsets.UTF_8))
            // Padding rounds up to whole 16-byte blocks, so a 5-byte input yields 16 bytes, or 32
            // hex characters.
            return CryptoUtil.toHex(encryptedValue)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
