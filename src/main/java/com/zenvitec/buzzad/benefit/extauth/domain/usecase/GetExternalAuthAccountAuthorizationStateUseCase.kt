/*
 * Forwards an auth provider key to the authorization state repository and returns its w unchanged;
 * the use case adds no filtering, caching or error handling of its own.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.model.AccountAuthorizationState
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountAuthorizationStateRepository
import io.reactivex.w

class GetExternalAuthAccountAuthorizationStateUseCase(
    private val authorizationStateRepository: ExternalAuthAccountAuthorizationStateRepository,
) {
    fun execute(authProviderKey: String): w<AccountAuthorizationState> {
        return authorizationStateRepository.getAccountAuthorizationState(authProviderKey)
    }
}
