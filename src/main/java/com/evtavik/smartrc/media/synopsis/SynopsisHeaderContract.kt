/*
 * Declares what a synopsis header host must provide: an optional player view, the header and list
 * views, a context and a coroutine scope. It also declares callbacks to refresh the view, show
 * related contents keyed by integer, react to a product change and scroll.
 */
package com.evtavik.smartrc.media.synopsis

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.media.Product
import com.evtavik.smartrc.media.player.HttpMediaView
import com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView
import com.evtavik.smartrc.server.xpg.RespEuxpRelatedContents

interface SynopsisHeaderContract {
    /**
     * Nullable, so an implementer may have no player view.
     */
    val mediaView: HttpMediaView?
    val headerView: SynopsisHeaderView
    val recyclerView: RecyclerView
    fun refreshView()
    fun showRelatedContents(data: Map<Int, RespEuxpRelatedContents.RelatedInfo>)
    fun onProductChanged(item: Product)
    val viewContext: Context?
    val lifecycleScope: LifecycleCoroutineScope?
    fun scrollToItem(scrollState: Int)

}
