/*
 * Contract for controlling playback: preparing, starting, seeking, pausing, resuming, stopping and
 * releasing media. It also covers purchase handling, viewing-restriction checks, and the
 * configuration-change and resume callbacks.
 */
package com.evtavik.smartrc.media

import android.content.res.Configuration

interface MediaPlayerController {

    fun destroy()

    fun processPurchaseSuccess(interfaceId: String, cdn: Int = 0)

    fun prepareMedia()

    fun checkViewingRestriction(callback: Runnable? = null)

    fun processMediaStart(index: Int? = null, networkMusic: Boolean = false)

    fun setMediaItem(params: UpdateParams)

    fun showMediaInfo(synopsis: Product)

    fun getCurrentPosition(): Int

    fun seekTo(startPosition:Int)

    /**
     * Only index is required; seekTime defaults to 0 and sources to null.
     */
    fun startMedia(index: Int, seekTime: Int = 0, sources: VideoSources? = null)

    fun releasePlayer()

    fun pausePlayback()

    fun stopPlayback()

    fun resumePlayback()

    fun onConfigurationChanged(newConfig: Configuration)

    fun onResume()
}
