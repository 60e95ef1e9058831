/*
 * Decides from stored timestamps whether a pop may be preloaded, shown, or have its preview shown,
 * by comparing a caller-supplied current time with intervals from remote config. Each check
 * returns true when no timestamp is stored. Each check also passes when the stored time lies after
 * the given time, so a clock set backwards never blocks. This class only reads the timestamps,
 * under fixed keys.
 */
package com.zenvitec.buzzad.benefit.pop.policy

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig

class PopIntervalPolicy(
    private val dataStore: DataStore,
    private val popRemoteConfig: PopRemoteConfig,
    private val popConfig: PopConfig?
) {

    private fun readLastPopTimestamp(): Long? = dataStore.get(LAST_TIMESTAMP, Long::class.java)

    private fun readLastPreviewTurnOnTimestamp(): Long? = dataStore.get(LAST_PREVIEW_TURN_ON_TIMESTAMP, Long::class.java)

    /**
     * Blocks preloading only while now is at or before the last show plus the minimum interval,
     * and a zero or negative interval turns the check off. For example, with last=1000 and
     * min=500, now=1500 gives false and now=1501 gives true.
     */
    fun canPreload(nowInMillis: Long): Boolean {
        val lastPopShown: Long = readLastPopTimestamp() ?: return true

        if (!isLastPopInFuture(lastPopShown = lastPopShown, now = nowInMillis)) {
            if (popRemoteConfig.popFrequencyMinInterval > 0) {
                // include the boundary (minInterval)
                if (nowInMillis <= lastPopShown + popRemoteConfig.popFrequencyMinInterval) {
                    return false
                }
            }
        }
        return true
    }

    fun canShow(
        nowInMillis: Long,
        adsSize: Int,
        articlesSize: Int
    ): Boolean {
        val lastPopShown: Long = readLastPopTimestamp() ?: return true

        var passed: Boolean = true
        // Once the maximum interval has passed (now > last + max), the pop may show whatever the
        // other values are. Inside it, the pop shows only after the minimum interval and when
        // adsSize reaches the minimum ad count. For example, with last=0, min=100 and max=1000:
        // now=50 gives false, now=200 with enough ads gives true, and now=2000 gives true.
        if (!isLastPopInFuture(lastPopShown = lastPopShown, now = nowInMillis)) {
            if (nowInMillis <= lastPopShown + popRemoteConfig.popFrequencyMaxInterval) {
                if (nowInMillis <= lastPopShown + popRemoteConfig.popFrequencyMinInterval ||
                    adsSize < popRemoteConfig.popFrequencyMinAdsCount
                ) {
                    passed = false
                }
            }
        }
        return passed
    }

    fun canShowPreview(nowInMillis: Long): Boolean {
        // The local config value, or else 1,800,000 ms (30 minutes), is only a fallback passed to
        // remote config, which returns the interval actually used.
        val defaultPreviewInterval = popConfig?.previewIntervalInMillis ?: 1800000L
        val previewInterval = popRemoteConfig.getPreviewInterval(defaultPreviewInterval)
        val lastTimestampOfPreviewTurnOn: Long = readLastPreviewTurnOnTimestamp() ?: return true

        val isLastPopShownInFuture = isLastPopInFuture(lastTimestampOfPreviewTurnOn, nowInMillis)
        if (!isLastPopShownInFuture) {
            // The boundary is included as in canPreload: with a turn-on at 0 and an interval of
            // 100, now=100 is still blocked.
            if (previewInterval > 0 && lastTimestampOfPreviewTurnOn + previewInterval >= nowInMillis) {
                return false
            }
        }
        return true
    }

    /**
     * Used for both the pop timestamp and the preview timestamp.
     */
    private fun isLastPopInFuture(lastPopShown: Long, now: Long): Boolean {
        return lastPopShown > now
    }

    companion object {
        private const val LAST_TIMESTAMP = "last-timestamp"
        private const val LAST_PREVIEW_TURN_ON_TIMESTAMP = "pop-handler-last-preview-turn-on-timestamp"
    }
}
