/*
 * Clears the stored account id through the repository, the reset counterpart of the save and load
 * id use cases.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository

class ResetExternalAuthAccountIdUseCase(private val accountIdRepository: ExternalAuthAccountIdRepository) {
    fun execute() {
        accountIdRepository.resetAccountId()
    }
}
