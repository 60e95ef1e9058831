/*
 * Starts seamless VOD playback of an episode on the TV through the WatchOnTvManager instance,
 * passing this helper's Context.
 */
package com.evtavik.smartrc.media

import android.content.Context
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.WatchOnTvManager

// TV 재생을 시도한다
class WatchOnTvHelper(private val context: Context) {
    private val tvManager = WatchOnTvManager.getInstance()

    fun start(episodeResolutionId: String, playTime: Int) {

        AppLog.debug("WatchOnTvHelper", "start() $episodeResolutionId, $playTime")
        // Integer division by 1000 drops the remainder, so a playTime of 65500 is passed as 65.
        tvManager.requestSeamlessVod(context, episodeResolutionId, playTime / 1000)
    }
}
