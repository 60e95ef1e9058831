/*
 * Encrypts strings with AES/CBC/PKCS5Padding, and each method picks its own key, IV and output
 * encoding. One path gives Base64 with a fixed IV. Another gives hex, using a key built from a
 * prefix, the STB id and a key date. The last gives URL-encoded Base64, with key and IV taken from
 * a SHA-256 digest. The methods share no state: encryptAesHex reads pairing state from NPSManager
 * through makeKey only when no osCode is given, and encryptForUrl gets its digest from byteProc.
 * Failures become an empty string or null, except in encryptBase64, which lets them reach the
 * caller.
 */
package com.evtavik.smartrc.util

import android.util.Base64
import com.evtavik.smartrc.server.npsv5.NPSManager
import java.net.URLEncoder
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

interface Encryptor {
    companion object AesCrypto {
        /**
         * The key is the UTF-8 bytes of epsKey, so it must be 16, 24 or 32 bytes long; any other
         * length makes init throw, which is caught and yields an empty string.
         */
        fun encryptEpsBase64(plainText: String, epsKey: String): String {
            return try {
                val keySpec = SecretKeySpec(epsKey.toByteArray(), "AES")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
                    val iv = IvParameterSpec("1161266980123456".toByteArray())
                    init(Cipher.ENCRYPT_MODE, keySpec, iv)
                }
                val encrypted = cipher.doFinal(plainText.toByteArray())
                String(Base64.encode(encrypted, Base64.NO_WRAP))
            } catch (exception: Exception) {
                exception.printStackTrace()
                ""
            }
        }

        /**
         * Same cipher, IV and encoding as encryptEpsBase64 but with no catch, so a bad key length
         * or cipher error reaches the caller.
         */
        fun encryptBase64(text: String, key: String): String {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val secretKeySpec = SecretKeySpec(key.toByteArray(), "AES")
            val ivParamSpec = IvParameterSpec("1161266980123456".toByteArray())

            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParamSpec)

            return Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
        }

        // Key is the prefix, then characters 10..21 of the STB id (a zero id when unpaired), then the key date
        private fun makeKey(params: String, data: String, code: String?): String {
            AppLog.debug("EncryptionKt", "makeKey()")
            val sb = StringBuilder(data)

            // An explicit code wins; otherwise the zero id is also used when the paired STB id
            // comes back null.
            val stbId = code ?: if (NPSManager.isPaired) {
                NPSManager.getStbId() ?: "{00000000-0000-0000-0000-000000000000}"
            } else {
                "{00000000-0000-0000-0000-000000000000}"
            }

            // An id shorter than 22 characters throws here and the exception is swallowed, so the
            // key is then just data followed by params, with no id part.
            try {
                sb.append(stbId.subSequence(10, 22))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            sb.append(params)
            AppLog.debug("EncryptionKt", "makeKey() done")
            return sb.toString()
        }

        fun encryptAesHex(plainText: String, keyDate: String, osCode: String? = null): String? {
            var result: String? = null

            try {
                // keyDate goes in as params and is appended last, while the literal goes in as
                // data and starts the key.
                val key = makeKey(keyDate, "KEY_PREFIX", code = osCode)
                // The IV reuses the first 16 characters of the key, and a shorter key makes
                // substring throw, caught below so null is returned; the whole key must also be
                // 16, 24 or 32 bytes for init to succeed.
                val iv = key.substring(0, 16)
                val keySpec = SecretKeySpec(key.toByteArray(), "AES")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
                    val iv_ = IvParameterSpec(iv.toByteArray())
                    init(Cipher.ENCRYPT_MODE, keySpec, iv_)
                }
                val bytesStr = cipher.doFinal(plainText.toByteArray())
                // Each byte is masked to 0..255 and its last two hex digits kept: 0x0A gives "0a",
                // and -1 gives "0ff", then "ff"; 16 cipher bytes become 32 hex characters.
                result = bytesStr.joinToString("") { byte ->
                    val hex = "0" + Integer.toHexString(0xff and byte.toInt())
                    hex.substring(hex.length - 2)
                }
                AppLog.debug("EncryptionKt", "encodeByAES() result : $result")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return result
        }

        // Lowercase hex digest of the input
        private fun byteProc(input: String, algorithm: String): String {
            val digest = MessageDigest.getInstance(algorithm)
            // Each digest byte becomes two hex digits, so SHA-256 yields 64 characters.
            return digest.digest(input.toByteArray()).fold("") { str, it ->
                str + "%02x".format(it)
            }
        }

        fun encryptForUrl(plainText: String, uuid: String): String {
            val hash = byteProc(uuid, "SHA-256")
            // The first 32 hex characters make a 32-byte AES-256 key, and the IV is the
            // 6-character literal plus the last 10 hex characters, 16 bytes in all.
            val key = hash.substring(0, 32)
            val iv = "BWORLD" + hash.substring(hash.length - 10)
            val crypto = try {
                val keySpec = SecretKeySpec(key.toByteArray(), "AES")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
                    val ivParamSpec = IvParameterSpec(iv.toByteArray())
                    init(Cipher.ENCRYPT_MODE, keySpec, ivParamSpec)
                }
                // Padding is dropped and URL encoding below turns '+' and '/' into %2B and %2F; on
                // failure the empty string is encoded, giving an empty result.
                String(Base64.encode(cipher.doFinal(plainText.toByteArray()), Base64.NO_WRAP)).replace("=", "")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            return URLEncoder.encode(crypto, "utf-8")
        }
    }
}
