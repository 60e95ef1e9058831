/*
 * Saves the given provider as the current one through the repository, the write side of what
 * LoadExternalAuthCurrentProviderUseCase reads back via loadCurrentAuthProvider.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository

class SaveExternalAuthCurrentProviderUseCase(
    private val providerRepository: ExternalAuthProviderRepository,
) {

    fun execute(provider: ExternalAuthProvider) {
        providerRepository.saveCurrentAuthProvider(provider)
    }
}
