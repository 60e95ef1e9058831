/*
 * Declares the source that looks up an account's authorization state for a given auth provider
 * key, returned as a w.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.repository

import com.zenvitec.buzzad.benefit.extauth.domain.model.AccountAuthorizationState
import io.reactivex.w

interface ExternalAuthAccountAuthorizationStateRepository {
    fun getAccountAuthorizationState(authProviderKey: String): w<AccountAuthorizationState>
}
