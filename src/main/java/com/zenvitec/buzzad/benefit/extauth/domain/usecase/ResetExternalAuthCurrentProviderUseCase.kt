/*
 * Clears the saved current auth provider through the repository; the ticker manager hides its
 * message whenever loading the provider yields null.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository

class ResetExternalAuthCurrentProviderUseCase(
    private val providerRepository: ExternalAuthProviderRepository,
) {

    fun execute() {
        providerRepository.resetCurrentAuthProvider()
    }
}
