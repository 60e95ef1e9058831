/*
 * Reads the session string from the repository, the read side of CacheExternalAuthSessionUseCase.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthSessionRepository

class LoadExternalAuthSessionUseCase(private val sessionRepository: ExternalAuthSessionRepository) {
    fun execute(): String = sessionRepository.loadSession()
}
