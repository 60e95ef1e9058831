/*
 * Declares the callbacks a synopsis screen implements: product options, loaded synopsis data,
 * purchase-state changes, per-position enable state, media changes, retry, loading state,
 * configuration changes and teardown.
 */
package com.evtavik.smartrc.media.synopsis

import android.content.res.Configuration
import com.evtavik.smartrc.media.Product
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.server.scs.RespPurchaseState
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis

interface SynopsisView {
    /**
     * Only the unrated list is non-null; the current rated product and the rated list may both be
     * null.
     */
    fun showProductOptions(
        currRatedProd: Product?,
        mngRatedProducts: List<Product>?,
        mngNotRatedProducts: List<Product>
    )

    fun onSynopsisLoaded(table: RespEuxpSynopsis)
    fun onPurchaseStateChanged(ticket: RespPurchaseState)
    fun updateItemState(position: Int, enable: Boolean)
    fun onMediaChanged(mediaParams: UpdateParams?)
    fun onRetry()
    fun setLoading(loading: Boolean)
    fun destroy()
    fun onConfigurationChanged(newConfig: Configuration)
}
