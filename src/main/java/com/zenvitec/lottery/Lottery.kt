/*
 * Lottery state: the current day of a six-day cycle and optional winning numbers.
 */
package com.zenvitec.lottery

class Lottery(val id: Long, val active: Boolean, val day: Int, val winningNumbers: List<Int>?) {
    companion object {
        const val LOTTERY_DAYS = 6
    }

    val isLastDay: Boolean
        get() = day == Companion.LOTTERY_DAYS
}
