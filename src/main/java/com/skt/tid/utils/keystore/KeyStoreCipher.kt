/*
 * Turns text into an authenticated AES-GCM ciphertext string and back; encrypt and decrypt each
 * fetch the key through secretKey, which creates it under alias on first use and reuses it
 * afterwards.
 */
package com.skt.tid.utils.keystore

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.skt.tid.utils.Debug
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Encrypts the stored tokens with an AES key that never leaves the Android key store, kept under
 * [alias]. The text form is Base64 of the 12-byte IV followed by the ciphertext.
 */
class KeyStoreCipher(private val context: Context, private val alias: String) {

    fun encrypt(plainText: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // No IV is passed, so the cipher generates a fresh one for each call; reading cipher.iv
        // afterwards is how it is recovered.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey())
        // GCM appends its 16-byte tag to doFinal's output: a 5-byte text gives 12 + 5 + 16 = 33
        // bytes before Base64.
        val encrypted = cipher.iv + cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }

    /** The plain text, or null when [encryptedText] can't be decrypted with this key. */
    fun decrypt(encryptedText: String): String? {
        return try {
            val data = Base64.decode(encryptedText, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // The first 12 bytes are the IV; a wrong key, a newly created key or altered bytes
            // fail the tag check and end in the catch, returning null.
            cipher.init(Cipher.DECRYPT_MODE, secretKey(), GCMParameterSpec(TAG_LENGTH_BITS, data, 0, IV_LENGTH))
            String(cipher.doFinal(data, IV_LENGTH, data.size - IV_LENGTH), Charsets.UTF_8)
        } catch (e: Exception) {
            Debug.e("KeyStoreCipher decrypt failed: ${e.message}")
            null
        }
    }

    private fun secretKey(): SecretKey {
        // The key store must be loaded before getKey can read from it.
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
        (keyStore.getKey(alias, null) as? SecretKey)?.let { return it }
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
        generator.init(
            KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
        )
        return generator.generateKey()
    }

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_LENGTH = 12
        private const val TAG_LENGTH_BITS = 128
    }
}
