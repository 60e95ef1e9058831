/*
 * Domain repository that passes both calls straight to the injected data source, with no caching,
 * mapping or threading of its own.
 */
package com.zenvitec.lottery.data

import com.zenvitec.lottery.LotteryTicket
import com.zenvitec.lottery.domain.LotteryRepository
import io.reactivex.Single

class LotteryRepositoryImpl(
    private val dataSource: LotteryDataSource
) : LotteryRepository {

    override fun draw(lotteryId: Long): Single<LotteryTicket> {
        return dataSource.requestDraw(lotteryId)
    }

    override fun getLotteryTicket(): Single<LotteryTicket> {
        return dataSource.requestLotteryTicket()
    }
}
