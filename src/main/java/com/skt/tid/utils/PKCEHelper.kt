/*
 * Builds PKCE values: a random verifier and its SHA-256 challenge, both encoded as URL-safe Base64
 * without padding or line breaks.
 */
package com.skt.tid.utils

import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

object PKCEHelper {
    private const val SHA256 = "SHA-256"
    private const val FLAG = Base64.NO_PADDING or Base64.URL_SAFE or Base64.NO_WRAP

    fun getCodeVerifier(): String {
        val secureRandom = SecureRandom()
        // 43 random bytes encode to 58 characters.
        val bytes = ByteArray(43)
        secureRandom.nextBytes(bytes)
        return Base64.encodeToString(bytes, FLAG)
    }

    fun getEncodeSha256(msg: String): String {
        val messageDigest: MessageDigest
        try {
            messageDigest = MessageDigest.getInstance(SHA256)
        } catch (e: NoSuchAlgorithmException) {
            // An empty string is returned when SHA-256 is unavailable.
            return ""
        }
        messageDigest.update(msg.toByteArray())
        // The 32-byte digest encodes to 43 characters.
        return Base64.encodeToString(messageDigest.digest(), FLAG)
    }
}
