/*
 * Loads the currently saved auth provider, or null when the repository returns none; the ticker
 * manager treats null as no provider being set.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository

class LoadExternalAuthCurrentProviderUseCase(private val providerRepository: ExternalAuthProviderRepository) {
    fun execute(): ExternalAuthProvider? = providerRepository.loadCurrentAuthProvider()
}
