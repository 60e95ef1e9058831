/*
 * Implements the data source over the Retrofit lottery API. Each call wraps the API observable in
 * a Single, maps the model through LotteryMapper and subscribes on the io scheduler.
 */
package com.zenvitec.lottery.data

import com.zenvitec.lottery.LotteryTicket
import com.zenvitec.lottery.api.LotteryServiceApi
import com.zenvitec.lottery.model.V1DrawLotteryTicketRequest
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class LotteryRemoteDataSource(
    private val lotteryServiceApi: LotteryServiceApi,
    private val mapper: LotteryMapper
) : LotteryDataSource {

    override fun requestDraw(lotteryId: Long): Single<LotteryTicket> {
        // fromObservable errors with NoSuchElementException if the observable is empty and with
        // IllegalArgumentException if it emits more than one item.
        return Single.fromObservable(lotteryServiceApi.drawLotteryTicket(V1DrawLotteryTicketRequest()))
            .map { mapper.transform(it) }
            .subscribeOn(Schedulers.io())
    }

    override fun requestLotteryTicket(): Single<LotteryTicket> {
        return Single.fromObservable(lotteryServiceApi.getActiveLotteryTicket())
            .map { mapper.transform(it) }
            .subscribeOn(Schedulers.io())
    }
}
