/*
 * Raises the stored ad click count by delegating to the repository; the ticker manager calls it on
 * each click.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAdClickCountRepository

class IncrementExternalAuthAdClickCountUseCase(
    private val adClickCountRepository: ExternalAuthAdClickCountRepository,
) {

    fun execute() {
        adClickCountRepository.incrementAdClickCount()
    }
}
