/*
 * Describes what a synopsis screen must offer its controller: showing and hiding the synopsis,
 * showing the play queue, starting pairing, and access to the media view, cover screen, sliding
 * panel and ads.
 */
package com.evtavik.smartrc.zemkids.media.synopsis

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.evtavik.smartrc.media.Product
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.media.advertisement.AdvertisementController
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.zemkids.media.player.ZemMediaView
import com.evtavik.smartrc.zemkids.media.screen.ZemCoverImageScreen
import com.evtavik.smartrc.zemkids.media.slidingpanel.ZemLandscapeSlidingPanel

interface SynopsisView2 {
    fun showSynopsis(updateParams: UpdateParams, euxpSynopsis: RespEuxpSynopsis)
    fun hideSynopsis()
    /**
     * item and queue may be null, but onDemandQueue is always given, possibly empty.
     */
    fun showQueue(item: Product?, queue: List<Product>?, onDemandQueue: List<Product>)
    val isSlidingPanelOpen: Boolean
    val isMiniPlayerShown: Boolean
    /**
     * onCancel defaults to a no-op, so callers that only need pairing can omit it.
     */
    fun doPairing(onCancel: () -> Unit = {})
    /**
     * Nullable, so callers must handle a view that no longer has a context or lifecycle.
     */
    val viewContext: Context?
    val lifecycleScope: LifecycleCoroutineScope?
    val mediaView: ZemMediaView
    /**
     * These views are non-null and are expected to exist whenever the interface is used.
     */
    val coverImageScreen: ZemCoverImageScreen
    val slidingPanel: ZemLandscapeSlidingPanel
    fun setMiniPlayerVisible(visible: Boolean)
    val adController: AdvertisementController?
    fun hasAdvertisement(): Boolean

}
