/*
 * Stores the given account id through the repository, with no validation of the string passed in.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository

class SaveExternalAuthAccountIdUseCase(private val accountIdRepository: ExternalAuthAccountIdRepository) {
    fun execute(accountId: String) {
        accountIdRepository.saveAccountId(accountId)
    }
}
