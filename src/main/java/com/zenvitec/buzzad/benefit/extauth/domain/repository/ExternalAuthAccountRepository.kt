/*
 * Declares the source of the external auth account, returned as a w.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.repository

import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthAccount
import io.reactivex.w

interface ExternalAuthAccountRepository {
    fun getAccount(): w<ExternalAuthAccount>
}
