// Stand-in for the T-ID sign-in SDK's token cipher (AndroidKeyStore is not available here): AES-GCM
// with a random key kept per alias in the app's private preferences.
package com.skt.tid.utils.keystore

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class KeyStoreCipher(context: Context, alias: String) {
    private val key: SecretKeySpec

    init {
        val pref = context.getSharedPreferences("tid_keystore", Context.MODE_PRIVATE)
        var stored = pref.getString(alias, null)
        if (stored == null) {
            stored = Base64.encodeToString(KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().encoded, Base64.NO_WRAP)
            pref.edit().putString(alias, stored).commit()
        }
        key = SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES")
    }

    /** Base64 of the 12-byte IV followed by the ciphertext. */
    fun encrypt(plain: String): String {
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        return Base64.encodeToString(iv + cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /** Null when the text was not made by this key. */
    fun decrypt(encrypted: String): String? = try {
        val data = Base64.decode(encrypted, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, data, 0, 12))
        String(cipher.doFinal(data, 12, data.size - 12), Charsets.UTF_8)
    } catch (e: Exception) {
        null
    }
}
