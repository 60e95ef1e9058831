/*
 * Contract for fetching the active lottery ticket and drawing a ticket, each returned as an RxJava
 * Single.
 */
package com.zenvitec.lottery.data

import com.zenvitec.lottery.LotteryTicket
import io.reactivex.Single

interface LotteryDataSource {
    fun requestLotteryTicket(): Single<LotteryTicket>
    fun requestDraw(lotteryId: Long): Single<LotteryTicket>
}
