package com.skt.tid.model

import com.skt.tid.network.response.TokenInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The sign-in token is kept encrypted on the phone and read back; a new save replaces the old one. */
@RunWith(RobolectricTestRunner::class)
class TokenStoreTest {
    @Test
    fun savedTokenIsReadBackAndReplacedByTheNextSave() = runBlocking {
        val store = TokenStore(RuntimeEnvironment.getApplication())
        TokenSaveLauncher(this, store, TokenInfo(accessToken = "access-1", refreshToken = "refresh-1", expiresIn = 3600, idToken = null), "verifier-1").saveToken().join()
        TokenSaveLauncher(this, store, TokenInfo(accessToken = "access-2", refreshToken = "refresh-2", expiresIn = 3600, idToken = null), null).saveToken().join()

        val loaded = store.loadToken()!!
        assertEquals("access-2", loaded.accessToken)
        assertEquals("refresh-2", loaded.refreshToken)
    }
}
