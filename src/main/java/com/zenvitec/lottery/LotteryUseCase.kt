/*
 * Forwards draws and ticket loading to the repository and delivers the loaded ticket on the
 * Android main thread.
 */
package com.zenvitec.lottery

import com.zenvitec.lottery.domain.LotteryRepository

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class LotteryUseCase(private val repository: LotteryRepository) {

    /**
     * Unlike lottery, this keeps the repository's threading.
     */
    fun draw(lotteryId: Long): Single<LotteryTicket> {
        return repository.draw(lotteryId)
    }

    val lottery: Single<LotteryTicket>
        get() = repository.getLotteryTicket()
                .observeOn(AndroidSchedulers.mainThread())
}
