/*
 * Tracks weekly potto progress in DataStore: the week and weekday of the last open, plus a draw
 * count. Callers pass Calendar week-of-year and day-of-week values.
 * resetPottoOpenInformationIfNeeded clears the open day and the draw count when the week changes.
 * shouldShowNotificationDot combines the stored values to decide whether a dot appears.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.core.io.DataStore
import java.util.Calendar

class PottoStateUseCase(val dataStore: DataStore) {

    private fun getOpenDay(): Int {
        // A value of -1 means no open has been stored this week.
        return dataStore.get(KEY_POTTO_OPEN_DAY, Int::class.java) ?: -1
    }

    private fun setOpenDay(dayOfWeek: Int) {
        dataStore.set(KEY_POTTO_OPEN_DAY, dayOfWeek)
    }

    private fun getOpenWeekOfYear(): Int {
        return dataStore.get(KEY_POTTO_OPEN_WEEK_OF_YEAR, Int::class.java) ?: -1
    }

    private fun setOpenWeekOfYear(weekOfYear: Int) {
        dataStore.set(KEY_POTTO_OPEN_WEEK_OF_YEAR, weekOfYear)
    }

    fun getPottoDrawCount(): Int {
        return dataStore.get(KEY_POTTO_DRAW_COUNT, Int::class.java) ?: 0
    }

    @VisibleForTesting
    fun isTodayNewWeek(weekOfYear: Int): Boolean {
        return getOpenWeekOfYear() != weekOfYear
    }

    @VisibleForTesting
    fun isTodayPottoDrawable(dayOfWeek: Int): Boolean {
        // Calendar.MONDAY is 2, so the required count rises by one for each day from Wednesday on.
        // Wednesday (4) needs 1, Saturday (7) needs 4, and Monday and Tuesday always pass.
        return getPottoDrawCount() >= dayOfWeek - 3
    }

    fun resetPottoOpenInformationIfNeeded(weekOfYear: Int) {
        // Clearing the open day makes getOpenDay return -1 again, so the dot can appear on the
        // first eligible day of the new week.
        if (isTodayNewWeek(weekOfYear)) {
            dataStore.delete(KEY_POTTO_OPEN_DAY)
            dataStore.delete(KEY_POTTO_DRAW_COUNT)
            setOpenWeekOfYear(weekOfYear)
        }
    }

    fun savePottoDrawCount(count: Int) {
        dataStore.set(KEY_POTTO_DRAW_COUNT, count)
    }

    fun savePottoOpen(dayOfWeek: Int, weekOfYear: Int) {
        setOpenDay(dayOfWeek)
        setOpenWeekOfYear(weekOfYear)
    }

    fun shouldShowNotificationDot(dayOfWeek: Int): Boolean {
        // For example, on Thursday (5) with a count of 2 and a last open on Tuesday (3): it is not
        // Sunday, 2 >= 2, and 3 < 5, so the result is true. Saving an open on Thursday then sets
        // the open day to 5 and hides the dot.
        return dayOfWeek != Calendar.SUNDAY && isTodayPottoDrawable(dayOfWeek) && (getOpenDay() == -1 || getOpenDay() < dayOfWeek)
    }

    companion object {
        val KEY_POTTO_OPEN_DAY = "com.zenvitec.buzzad.benefit.pop.potto.KEY_POTTO_OPEN_DAY"
        val KEY_POTTO_OPEN_WEEK_OF_YEAR = "com.zenvitec.buzzad.benefit.pop.potto.KEY_POTTO_OPEN_WEEK_OF_YEAR"
        val KEY_POTTO_DRAW_COUNT = "com.zenvitec.buzzad.benefit.pop.potto.KEY_POTTO_DRAW_COUNT"
    }
}
