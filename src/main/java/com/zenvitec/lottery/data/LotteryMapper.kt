/*
 * Converts API lottery models into domain types, converting numeric fields with toInt or toLong.
 */
package com.zenvitec.lottery.data

import com.zenvitec.lottery.Lottery
import com.zenvitec.lottery.LotteryTicket
import com.zenvitec.lottery.model.V1Lottery
import com.zenvitec.lottery.model.V1LotteryTicket

class LotteryMapper {

    /**
     * The result always has exactly six slots. Four API numbers give four values followed by two
     * nulls, and any numbers past the sixth are dropped.
     */
    fun transform(lotteryTicket: V1LotteryTicket): LotteryTicket = LotteryTicket(
        lottery = transform(lotteryTicket.lottery),
        numbers = MutableList<Int?>(6) { i -> if (i < lotteryTicket.numbers.size) lotteryTicket.numbers[i].toInt() else null }
    )

    fun transform(lottery: V1Lottery): Lottery = Lottery(
        id = lottery.id.toLong(),
        active = lottery.isDrawable,
        day = lottery.day.toInt(),
        winningNumbers = lottery.winningNumbers.map { it.toInt() }
    )
}
