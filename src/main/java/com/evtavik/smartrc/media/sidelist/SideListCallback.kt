/*
 * Declares the events a side list receives: configuration changes, loading state, related contents
 * with their synopsis, current-index updates, scrolling to the top and selection of a related item
 * by position.
 */
package com.evtavik.smartrc.media.sidelist

import android.content.res.Configuration
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.server.xpg.RespEuxpRelatedContents
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis

interface SideListCallback {
    fun onConfigurationChanged(newConfig: Configuration)
    fun setLoading(isLoading: Boolean)

    /**
     * The related-contents map may be null.
     */
    fun setRelatedContents(params: UpdateParams?, synopsis: RespEuxpSynopsis, relatedContents: Map<Int, RespEuxpRelatedContents.RelatedInfo>?)
    fun setCurrentIndex(index: Int, forced: Boolean)

    fun scrollToTop()
    fun onRelatedSelected(position: Int)
}
