/*
 * Deletes the token row with id 1000 in a coroutine on the given scope, under the lock that saving
 * and loading share; callers can join the returned Job.
 */
package com.skt.tid.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TokenClearLauncher(private val scope: CoroutineScope, private val tokenStore: TokenStore) {

    fun clearToken(): Job {
        return scope.launch {
            synchronized("token_tank") {
                val db = tokenStore.dbHelper.writableDatabase

                db.delete(
                    "token_tank",
                    "id=?",
                    arrayOf("1000")
                )

                db.close()
            }
        }
    }
}
