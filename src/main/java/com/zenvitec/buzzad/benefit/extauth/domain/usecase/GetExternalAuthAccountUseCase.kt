/*
 * Hands back the account repository's w for the external auth account as is, so any failure or
 * emission behaviour comes from that repository.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthAccount
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountRepository
import io.reactivex.w

class GetExternalAuthAccountUseCase(
    private val accountRepository: ExternalAuthAccountRepository,
) {

    fun execute(): w<ExternalAuthAccount> = accountRepository.getAccount()
}
