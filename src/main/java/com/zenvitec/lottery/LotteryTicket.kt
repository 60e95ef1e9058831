/*
 * Judges a ticket by how many slots are filled compared with its lottery's current day. From this
 * it derives completion, winning, drawability and failure.
 */
package com.zenvitec.lottery

class LotteryTicket(val lottery: Lottery, val numbers: List<Int?>) {

    private val countNumbers: Int
        get() = numbers.count { it != null }

    val isComplete: Boolean
        get() = countNumbers == Lottery.LOTTERY_DAYS

    val isWinner: Boolean
        get() = !lottery.winningNumbers.isNullOrEmpty() && lottery.winningNumbers.containsAll(numbers)

    fun drawable(): Boolean {
        // On day 3, a ticket with 2 or 3 filled numbers is drawable.
        return lottery.active && (lottery.day == countNumbers || lottery.day == countNumbers + 1)
    }

    fun failed(): Boolean {
        return !lottery.active && lottery.day != countNumbers ||
                lottery.active && countNumbers < lottery.day - 1
    }

    val drawableIndices: ArrayList<Int>
        get() {
            val list = ArrayList<Int>()
            if (drawable()) {
                // On day 3, this offers indices 2 and 3.
                list.add(lottery.day - 1)
                list.add(lottery.day)
            }
            return list
        }
}
