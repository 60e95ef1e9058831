/*
 * Writes one encrypted token record into token_tank in a coroutine launched on the given scope.
 * The work runs under a lock on the interned "token_tank" string literal, which
 * TokenStore.loadToken and TokenClearLauncher also take, so saving, loading and clearing never run
 * at the same time.
 */
package com.skt.tid.model

import android.annotation.SuppressLint
import android.content.ContentValues
import com.skt.tid.network.response.TokenInfo
import com.skt.tid.utils.keystore.KeyStoreCipher
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TokenSaveLauncher(
    private val scope: CoroutineScope,
    private val tokenStore: TokenStore,
    private val info: TokenInfo,
    private val codeVerifier: String? ) {

    fun saveToken(): Job {
        return scope.launch {
            synchronized("token_tank") {
                @SuppressLint("SimpleDateFormat")
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val createDateStr = dateFormat.format(Date())
                val db = tokenStore.dbHelper.writableDatabase

                val packageName = tokenStore.context.packageName
                val cipher = KeyStoreCipher(tokenStore.context, packageName)

                val values = ContentValues()
                values.put("id", 1000)
                // Both tokens must be non-null here; a null makes the launched coroutine fail with
                // a NullPointerException.
                values.put("access_token", cipher.encrypt(info.accessToken!!))
                values.put("refresh_token", cipher.encrypt(info.refreshToken!!))
                values.put("code_verifier", cipher.encrypt(codeVerifier?:""))
                values.put("expires_in", info.expiresIn)
                values.put("create_date", createDateStr)
                // The fixed id 1000 and replace mean that this save overwrites any earlier row
                // with the same id instead of adding a new one.
                db.replace("token_tank", null, values)

                db.close()
            }
        }
    }
}
