/*
 * Keeps the custom preview message's timestamps and impression and click counters as separate Long
 * values in the DataStore, each under its own fixed key. Each value has a load and save pair. When
 * the store yields null, a load falls back to a default: -1 for the last updated and last shown
 * times, and 0 for the counters and the frequency capping time. This class never increments or
 * resets anything itself. Callers read a value, compute the new one and save it back.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageStateDataSource

internal class CustomPreviewMessageStateLocalDataSource(val dataStore: DataStore) : CustomPreviewMessageStateDataSource {

    /**
     * The two timestamps that default to -1 when unset.
     */
    private val lastUpdatedTimeKey: String = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_LAST_UPDATED_TIME"
    private val lastShownTimeKey: String = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_LAST_SHOWN_TIME"

    /**
     * Daily and total counts use separate keys, so overwriting a daily count leaves the matching
     * total unchanged.
     */
    private val dailyImpressionCountKey: String = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_DAILY_IMPRESSION_COUNT"
    private val totalImpressionCountKey: String = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_TOTAL_IMPRESSION_COUNT"
    private val dailyClickCountKey: String = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_DAILY_CLICK_COUNT"
    private val totalClickCountKey: String = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_TOTAL_CLICK_COUNT"
    /**
     * Unlike the other two timestamps, this one defaults to 0.
     */
    private val lastFrequencyCappingUpdatedTimeKey: String = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_LAST_FREQUENCY_CAPPING_UPDATED"

    override fun loadLastUpdatedTime(): Long {
        // A -1 result means no value has been saved, which keeps an unset time apart from any
        // non-negative one.
        return dataStore.get(lastUpdatedTimeKey, Long::class.java) ?: -1
    }

    override fun saveLastUpdatedTime(lastUpdatedTime: Long) {
        dataStore.set(lastUpdatedTimeKey, lastUpdatedTime)
    }

    override fun loadLastShownTime(): Long {
        return dataStore.get(lastShownTimeKey, Long::class.java) ?: -1
    }

    override fun saveLastShownTime(lastShownTime: Long) {
        dataStore.set(lastShownTimeKey, lastShownTime)
    }

    override fun loadDailyImpressionCount(): Long {
        // The counters start from 0 when nothing has been saved yet.
        return dataStore.get(dailyImpressionCountKey, Long::class.java) ?: 0
    }

    override fun loadTotalImpressionCount(): Long {
        return dataStore.get(totalImpressionCountKey, Long::class.java) ?: 0
    }

    override fun loadDailyClickCount(): Long {
        return dataStore.get(dailyClickCountKey, Long::class.java) ?: 0
    }

    override fun loadTotalClickCount(): Long {
        return dataStore.get(totalClickCountKey, Long::class.java) ?: 0
    }

    override fun saveDailyImpressionCount(count: Long) {
        dataStore.set(dailyImpressionCountKey, count)
    }

    override fun saveTotalImpressionCount(count: Long) {
        dataStore.set(totalImpressionCountKey, count)
    }

    override fun saveDailyClickCount(count: Long) {
        dataStore.set(dailyClickCountKey, count)
    }

    override fun saveTotalClickCount(count: Long) {
        dataStore.set(totalClickCountKey, count)
    }

    override fun loadLastFrequencyCappingUpdatedTime(): Long {
        // An unset capping time reads as 0, not -1, so callers comparing it to a current time see
        // it as very old.
        return dataStore.get(lastFrequencyCappingUpdatedTimeKey, Long::class.java) ?: 0
    }

    override fun saveLastFrequencyCappingUpdatedTime(lastFrequencyCappingUpdatedTime: Long) {
        dataStore.set(lastFrequencyCappingUpdatedTimeKey, lastFrequencyCappingUpdatedTime)
    }

}
