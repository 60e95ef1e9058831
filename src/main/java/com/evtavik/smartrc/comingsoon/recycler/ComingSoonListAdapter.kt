/*
 * Concrete coming-soon adapter that builds VOD and footer holders by view type and indexes VOD
 * items by series id as they are added. Companion fields are static, so their state is shared by
 * every instance and caller.
 */
package com.evtavik.smartrc.comingsoon.recycler

import android.view.ViewGroup
import com.evtavik.smartrc.comingsoon.recycler.ComingSoonAdapter.ItemViewHolder
import com.evtavik.smartrc.comingsoon.recycler.holder.ComingsoonVodViewHolder
import com.evtavik.smartrc.comingsoon.recycler.holder.FooterViewHolder
import com.evtavik.smartrc.comingsoon.recycler.item.ComingsoonVODItem
import com.evtavik.smartrc.media.player.HttpMediaView

class ComingSoonListAdapter : ComingSoonAdapter() {

    /**
     * Keeps a reference to the item, not a position, so later inserts that shift indexes do not
     * invalidate lookups.
     */
    private val itemsBySeries = mutableMapOf<String, ComingsoonVODItem>()

    override fun addItem(index: Int, item: ListItem) {
        super.addItem(index, item)
        (item as? ComingsoonVODItem)?.let {
            it.contents.seriesId?.let { seriesId ->
                if (seriesId.isNotBlank()) {
                    // A second item with the same series id replaces the first here, so lookups
                    // return the most recently added one; null or blank ids are never indexed.
                    itemsBySeries[seriesId] = it
                }
            }
        }
    }

    fun getItemBySeriesId(seriesId: String): ComingsoonVODItem? {
        return itemsBySeries[seriesId]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<ListItem> {
        // The view types come from ListItem: TYPE_VOD gives a VOD holder and TYPE_FOOTER gives a
        // footer holder.
        return when (viewType) {
            ListItem.TYPE_VOD -> ComingsoonVodViewHolder(parent)
            ListItem.TYPE_FOOTER -> FooterViewHolder(parent)
            else -> ItemViewHolder(null)
        }
    }

    companion object {
        var selectedTag = 0

        var mediaView : HttpMediaView? = null

        var pendingIds = ArrayList<Int>()
    }
}
