/*
 * Wraps PointUseCase so callers get point config, activation state and balance as Singles, or
 * receive the balance through OnPointLoadedListener callbacks.
 */
package com.zenvitec.buzzad.benefit.core.point

import android.annotation.SuppressLint

import com.zenvitec.lib.point.domain.PointUseCase

import io.reactivex.Single

class PointManager(private val pointUseCase: PointUseCase) {

    /**
     * Each read maps a fresh Single into BuzzAdPointConfig, and nothing is cached here.
     */
    val appConfig: Single<BuzzAdPointConfig>
        get() = pointUseCase.appConfig.map { BuzzAdPointConfig(it.minRedeemAmount, it.autoRedeem, it.pointRate) }

    /**
     * Subscribes at once and drops the Disposable, so the request cannot be cancelled and the
     * listener stays referenced until it completes.
     */
    @SuppressLint("CheckResult")
    fun getBalance(listener: OnPointLoadedListener) {
        pointUseCase.balance
                .subscribe({ point ->
                    listener.onPointLoaded(point)
                }, { error ->
                    listener.onError(error)
                })
    }

    val isActivated: Single<Boolean>
        get() = pointUseCase.isActivated

    val balance: Single<Int>
        get() = pointUseCase.balance
}
