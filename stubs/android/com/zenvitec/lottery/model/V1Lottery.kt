// Stand-in for the lottery service's generated models (the ad-reward lottery server is not available here).
package com.zenvitec.lottery.model

data class V1Lottery(
    val id: String = "",
    val isDrawable: Boolean = false,
    val day: Long = 0,
    val winningNumbers: List<Long> = emptyList()
)

data class V1LotteryTicket(
    val lottery: V1Lottery = V1Lottery(),
    val numbers: List<Long> = emptyList()
)

class V1DrawLotteryTicketRequest
