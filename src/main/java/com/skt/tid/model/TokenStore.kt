/*
 * Owns the SQLite database that holds the saved token, and reads the token back. loadToken takes
 * the same "token_tank" lock as the save and clear launchers. It queries the table, decrypts the
 * first row with a KeyStoreCipher built from the package name, and returns it as a TokenInfo. The
 * launchers reach the database through the public dbHelper and context properties, so all of them
 * work through this store's helper instance.
 */
package com.skt.tid.model

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.skt.tid.network.response.TokenInfo
import com.skt.tid.utils.Debug
import com.skt.tid.utils.keystore.KeyStoreCipher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class TokenStore(val context: Context) {

    /**
     * The launchers open and close their writable database through this helper.
     */
    var dbHelper: TokenDbHelper = TokenDbHelper(context)

    /**
     * Returns null when no row is read; the async block is awaited at once, so the caller simply
     * suspends until the read under the lock finishes.
     */
    suspend fun loadToken(): TokenInfo? =
        coroutineScope {
            async {
                var returnTokenInfo: TokenInfo? = null
                synchronized("token_tank") {
                    val packageName = context.packageName
                    val cipher = KeyStoreCipher(context, packageName)

                    val db = dbHelper.readableDatabase
                    val cursor: Cursor? = db.query(
                        "token_tank",  // The table to query
                        arrayOf(
                            "id",
                            "access_token",
                            "refresh_token",
                            "code_verifier",
                            "expires_in",
                            "create_date"
                        ),   // The array of columns to return (pass null to get all)
                        null,    // The columns for the WHERE clause
                        null,    // The values for the WHERE clause
                        null,    // don't group the rows
                        null,    // don't filter by row groups
                        null,    // The sort order
                        null     // no limit
                    )

                    cursor?.run {
                        //cursor객체의 첫 번째 row만 읽음
                        if (moveToNext()) {
                            //현재 row에서 해당 column인덱스 값을 받아와 int형타입으로 변환
                            @Suppress("UNUSED_VARIABLE")
                            val id: Int = getInt(getColumnIndexOrThrow("id"))
                            // Encrypted Token
                            val encryptedAccessToken: String =
                                getString(getColumnIndexOrThrow("access_token"))
                            // Decrypted Token
                            val accessToken: String? = cipher.decrypt(encryptedAccessToken)

                            val encryptedRefreshToken: String =
                                getString(getColumnIndexOrThrow("refresh_token"))
                            val refreshToken: String? = cipher.decrypt(encryptedRefreshToken)

                            // TokenSaveLauncher writes this column on every save, encrypting an
                            // empty string when no verifier was given.
                            val encryptedCodeVerifier: String =
                                getString(getColumnIndexOrThrow("code_verifier"))
                            val codeVerifier: String? = cipher.decrypt(encryptedCodeVerifier)

                            val expiresIn: Int = getInt(getColumnIndexOrThrow("expires_in"))

                            val createDate: String? =
                                getString(getColumnIndexOrThrow("create_date"))

                            // Two constructor arguments are passed as null, so those fields stay
                            // unset on a loaded token; createDate is the text the saver wrote.
                            val tokenInfo = TokenInfo(
                                accessToken, refreshToken, expiresIn, null,
                                codeVerifier, null,
                                createDate
                            )
                            returnTokenInfo = tokenInfo
                        }
                        // The cursor and the database are both closed inside the lock, so the next
                        // caller reopens the database through dbHelper.
                        close()
                        db.close()
                    }
                }
                return@async returnTokenInfo
            }.await()
        }

    /**
     * Database SDKOidcDB at schema version 1, holding the single token_tank table.
     */
    inner class TokenDbHelper(context: Context) : SQLiteOpenHelper(context, "SDKOidcDB", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            // Create the token table if it does not exist yet.
            db.execSQL("CREATE TABLE IF NOT EXISTS token_tank (id INTEGER PRIMARY KEY,access_token VARCHAR(300) NOT NULL, refresh_token VARCHAR(300) NOT NULL, code_verifier VARCHAR(50), expires_in INTEGER, create_date VARCHAR(30));")
            Debug.d("Create Table completed")
        }

        /**
         * An upgrade drops token_tank and recreates it, so a version change discards any stored
         * token.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            db.execSQL("DROP TABLE IF EXISTS token_tank")
            onCreate(db)
        }
    }
}
