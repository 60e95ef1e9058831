/*
 * Domain entry for points data. It passes config and balance through from the repository and works
 * out whether the feature counts as activated.
 */
package com.zenvitec.lib.point.domain

import com.zenvitec.lib.point.domain.model.PointAppConfig
import com.zenvitec.lib.point.domain.repository.PointRepository

import io.reactivex.Single

class PointUseCase(private val repository: PointRepository) {

    val appConfig: Single<PointAppConfig>
        get() = repository.appConfig

    val balance: Single<Int>
        get() = repository.balance

    /**
     * The result is false only for minRedeemAmount 1 with autoRedeem true. For example, (1, false)
     * and (5, true) both give true.
     */
    fun isActivated(): Single<Boolean> {
        return repository.appConfig
                .map { config -> (1 != config.minRedeemAmount || !config.autoRedeem) }
    }
}
