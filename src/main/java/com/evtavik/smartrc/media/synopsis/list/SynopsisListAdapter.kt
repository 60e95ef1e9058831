/*
 * Turns each view type number into the view holder that draws it in the synopsis list. Most types
 * inflate a fresh holder from the parent. Type 1 instead wraps a header view that already exists
 * and is held by the list's first item. Any type not listed gets a holder around a bare View. Each
 * result is cast to ItemViewHolder<BaseItem>, so each item's viewType must match the holder that
 * binds it: EmptyItem's 0 selects EmptyViewHolder, and GridContentItem's 30 selects
 * GridContentViewHolder.
 */
package com.evtavik.smartrc.media.synopsis.list

import android.view.ViewGroup
import com.evtavik.smartrc.media.recyclerview.BaseItem
import com.evtavik.smartrc.media.recyclerview.ItemAdapter
import com.evtavik.smartrc.media.recyclerview.ItemViewHolder
import com.evtavik.smartrc.media.synopsis.list.empty.EmptyViewHolder
import com.evtavik.smartrc.media.synopsis.list.grid.GridContentViewHolder
import com.evtavik.smartrc.media.synopsis.list.grid.SideGridContentViewHolder
import com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderItem
import com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderViewHolder
import com.evtavik.smartrc.media.synopsis.list.horizontal.HorizontalSectionViewHolder
import com.evtavik.smartrc.media.synopsis.list.series.SeriesEmptyItem2ViewHolder
import com.evtavik.smartrc.media.synopsis.list.series.SeriesEmptyViewHolder
import com.evtavik.smartrc.media.synopsis.list.series.SeriesFooterViewHolder
import com.evtavik.smartrc.media.synopsis.list.series.SeriesItemInSideListViewHolder
import com.evtavik.smartrc.media.synopsis.list.series.SeriesItemViewHolder
import com.evtavik.smartrc.media.synopsis.list.series.SeriesItemsHeaderViewHolder

class SynopsisListAdapter : ItemAdapter<BaseItem>() {

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<BaseItem> {
        return when (viewType) {
            0 -> EmptyViewHolder.create(parent)
            1 -> {
                // the header view is owned by the first item of the list
                val item = getItem(0) as? SynopsisHeaderItem
                // This needs item 0 to be a SynopsisHeaderItem with a non-null view; otherwise the
                // safe cast gives null and the !! throws.
                SynopsisHeaderViewHolder.create(item?.view!!)
            }
            20 -> HorizontalSectionViewHolder.create(parent)
            30 -> GridContentViewHolder.create(parent)
            // Types 41 and 42 share one holder class, so both are drawn the same way.
            41, 42 -> SideGridContentViewHolder.create(parent)
            10 -> SeriesItemViewHolder.create(parent)
            11 -> SeriesItemInSideListViewHolder.create(parent)
            12 -> SeriesItemsHeaderViewHolder.create(parent)
            13 -> SeriesEmptyViewHolder.create(parent)
            14 -> SeriesEmptyItem2ViewHolder.create(parent)
            15 -> SeriesFooterViewHolder.create(parent)
            else -> ItemViewHolder<BaseItem>(android.view.View(parent.context))
        } as ItemViewHolder<BaseItem>
    }
}
