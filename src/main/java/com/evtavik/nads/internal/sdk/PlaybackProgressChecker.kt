/*
 * Reports whether a creative has a nonzero skip offset shorter than its duration; for example,
 * offset 5 and duration 30 gives true.
 */
package com.evtavik.nads.internal.sdk

import com.evtavik.nads.internal.sdk.vast.domain.Creative2

object PlaybackProgressChecker {
    fun isBelowLimit(creative: Creative2): Boolean {
        return creative.skipOffset != 0 && creative.skipOffset < creative.duration!!
    }
}
