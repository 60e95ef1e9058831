/*
 * Converts a VastVideoAd into the player's VideoItem. It turns the minimum-time type string into a
 * MinimumTime.Type and replaces a null landing beacon, postback URL or session id with an empty
 * string.
 */
package com.zenvitec.buzzad.benefit.presentation.video.data.mapper

import com.zenvitec.buzzad.benefit.core.models.VastVideoAd
import com.zenvitec.buzzvideo.model.MinimumTime
import com.zenvitec.buzzvideo.model.VideoItem

object VastVideoItemMapper {

    /**
     * Only these exact lowercase strings are matched. Any other value, including null or different
     * casing such as "Time", becomes Unknown rather than an error.
     */
    private fun parseMinimumTimeType(minimumTimeType: String?): MinimumTime.Type {
        return when (minimumTimeType) {
            "time" -> {
                MinimumTime.Type.Time
            }
            "percentage" -> {
                MinimumTime.Type.Percentage
            }
            "play_start" -> {
                MinimumTime.Type.PlayStart
            }
            "play_end" -> {
                MinimumTime.Type.PlayEnd
            }
            else -> {
                MinimumTime.Type.Unknown
            }
        }
    }

    private fun createMinimumTime(minimumTimeType: String?, minimumTimeValue: Int): MinimumTime {
        val type = parseMinimumTimeType(minimumTimeType)
        return MinimumTime(type, minimumTimeValue)
    }

    fun transform(videoAd: VastVideoAd): VideoItem {
        return VideoItem(
            createMinimumTime(videoAd.minimumTimeType, videoAd.minimumTimeValue),
            videoAd.finalLandingBeacon ?: "",
            videoAd.postbackUrl ?: "",
            videoAd.sessionId ?: "",
            videoAd.isShowLandingPageOnOverlay
        )
    }
}
