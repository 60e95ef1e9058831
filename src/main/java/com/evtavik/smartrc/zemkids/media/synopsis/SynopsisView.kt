/*
 * Exposes read-only synopsis and purchase state plus commands for loading content, starting
 * playback, showing popups and tearing down the player.
 */
package com.evtavik.smartrc.zemkids.media.synopsis

import com.evtavik.smartrc.media.Product
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.media.VideoSources
import com.evtavik.smartrc.server.scs.RespPurchaseState
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis

interface SynopsisView {
    val synopsis: RespEuxpSynopsis?
    val purchaseState: RespPurchaseState?
    fun updateMediaContent(params: UpdateParams)
    fun finishPlayer()
    fun destroy()
    /**
     * onAllowed defaults to null, so callers may check restrictions without a follow-up action.
     */
    fun checkViewingRestriction(onAllowed: Runnable? = null)
    fun showLoading()
    fun refreshScreen()
    fun applyMediaInfo(product: Product)
    fun processMediaStart(position: Int? = null, onlyResume: Boolean = false)
    /**
     * mediaType is an integer code, position defaults to 0, and productInfo may be null.
     */
    fun startMedia(mediaType: Int, position: Int = 0, productInfo: VideoSources? = null)
    fun hidePlayer()
    fun resetPlayState()
    fun showPaymentPopup()
    fun setPlayerMode(mode: Int)
}
