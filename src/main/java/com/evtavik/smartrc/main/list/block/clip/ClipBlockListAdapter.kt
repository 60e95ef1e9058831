/*
 * The concrete clip list adapter. It builds a header, VOD or footer holder from each item's view
 * type and fills header items with the count and sort type when they are inserted. Its companion
 * fields are shared by every instance, so their media view, clip count and selected ids are one
 * set for the whole process.
 */
package com.evtavik.smartrc.main.list.block.clip

import android.view.ViewGroup
import com.evtavik.smartrc.media.player.HttpMediaView

class ClipBlockListAdapter : ClipBlockAdapter() {

    companion object {
        /**
         * These live on the companion, so every adapter instance reads and writes the same values.
         */
        var mediaView: HttpMediaView? = null
        var clipCount: Int = 0
        val selectedIds = arrayListOf<Int>()
    }

    override fun addItemWithInfo(position: Int, item: BlockItem, itemCount: String, sortType: String) {
        super.addItemWithInfo(position, item, itemCount, sortType)
        // The header object is changed in place after it is inserted, so the stored item shows the
        // new count and sort type.
        if(item.viewType == BlockItem.CLIP_VOD_HEADER && item is ClipBlockHeaderItem) {
            item.contentSortType = sortType
            item.count = itemCount
        }
    }

    /**
     * Only CLIP_VOD entries are counted. For example, a header, three clips and a footer give 3.
     */
    fun countClipItems(): Int {
        val clipItems = arrayListOf<BlockItem>()
        for(i in items) {
            if(i.viewType == BlockItem.CLIP_VOD) {
                clipItems.add(i)
            }
        }

        return clipItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClipBlockViewHolder<BlockItem> = when (viewType) {
        BlockItem.CLIP_VOD_HEADER -> ClipHeaderViewHolder(parent)
        BlockItem.CLIP_VOD -> ClipBlockVodViewHolder(parent)
        BlockItem.CLIP_VOD_FOOTER -> TopButtonFooterViewHolder(parent)
        else -> ClipBlockViewHolder(null)
    }
}
