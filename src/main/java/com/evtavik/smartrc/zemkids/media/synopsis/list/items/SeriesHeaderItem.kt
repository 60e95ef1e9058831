/*
 * Mutable model for the series header row, with view type 1, holding the episode count, sort
 * order, season name and the callbacks its holder fires.
 */
package com.evtavik.smartrc.zemkids.media.synopsis.list.items

import com.evtavik.smartrc.zemkids.media.synopsis.list.SynopsisListItem

data class SeriesHeaderItem(
    override val id: String = "SeriesHeaderItem",
    override val viewType: Int = 1,
    var episodeCount: Int = 0,
    var sort: Int = 1,  // 1 for asc, 2 for desc
    var seasonName: String? = null,
    var clickListener: ClickListener? = null
) : SynopsisListItem {
    override val isExpandable: Boolean
        get() = true

    /**
     * Receives season button clicks and sort values of 1 or 2.
     */
    interface ClickListener {
        fun onMoreClick()
        fun onSortChanged(sort: Int)
    }

    companion object {

    }
}
