/*
 * Passes a session string straight to the session repository for caching, with no checks or
 * transformation.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthSessionRepository

class CacheExternalAuthSessionUseCase(private val sessionRepository: ExternalAuthSessionRepository) {
    fun execute(session: String) {
        sessionRepository.cacheSession(session)
    }
}
