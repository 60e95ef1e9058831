/*
 * Contract that a player screen offers its callers. It gives access to the screen's media view,
 * sliding panel, cover image screen, inside view and advertisement controller. It also covers
 * control over picture-in-picture, rotation, fullscreen, overlays, purchase state, episode lists
 * and content details. Several members accept or return nullable values, so implementations and
 * callers must both handle the null case.
 */
package com.evtavik.smartrc.media

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.evtavik.smartrc.media.advertisement.AdvertisementController
import com.evtavik.smartrc.media.player.HttpMediaView
import com.evtavik.smartrc.media.player.ui.InsideView
import com.evtavik.smartrc.media.screen.CoverImageScreen
import com.evtavik.smartrc.media.slidingpanel.LandscapeSlidingPanel
import com.evtavik.smartrc.server.scs.RespPurchaseState
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis

interface PlayerScreen {
    fun enterPipMode()
    fun getMediaView(): HttpMediaView
    fun getSlidingPanel(): LandscapeSlidingPanel
    fun getCoverImageScreen(): CoverImageScreen
    fun getInsideView(): InsideView
    fun getAdvertisement(): AdvertisementController
    fun showCoverImage()
    /**
     * autoPlay may be omitted, in which case it defaults to null.
     */
    fun finishPipMode(autoPlay: String? = null)
    fun hideOverlay()
    fun showPurchaseState(purchaseState: RespPurchaseState)
    fun isInPipMode(): Boolean
    fun getViewContext(): Context?
    fun getAutoPlay(): Boolean?
    fun setRotationEnabled(enabled: Boolean, landscape: Boolean = false, reverse: Boolean = true)
    fun onBackPressed2(): Boolean
    fun setEpisodeList(synopsis: Product, episodeList: List<Product>, seasonList: List<Product>)
    /**
     * The returned scope may be null, so callers must check it before launching coroutines.
     */
    fun getLifecycleScope(): LifecycleCoroutineScope?
    fun updateLayout()
    fun isFullscreen(): Boolean
    fun finish()
    /**
     * synopsis may be null here, unlike the content argument of updateContentDetail.
     */
    fun showSynopsis(msg: UpdateParams, synopsis: RespEuxpSynopsis?)
    fun updateContentDetail(updateParams: UpdateParams, content: RespEuxpSynopsis)
    fun updateProduct(product: Product?, seasonItems: List<Product>?, episodeItems: List<Product>)
    fun toggleFullScreenPlaying()
    fun onStartFailed()
    fun doPairing()
    fun doMgmPairing()
}
