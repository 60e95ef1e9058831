/*
 * Reads the stored ad click count as a Long; the ticker manager compares it against its cap of
 * three.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAdClickCountRepository

class LoadExternalAuthAdClickCountUseCase(
    private val adClickCountRepository: ExternalAuthAdClickCountRepository,
) {

    fun execute(): Long = adClickCountRepository.loadAdClickCount()
}
